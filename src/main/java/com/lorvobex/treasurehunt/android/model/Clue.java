package com.lorvobex.treasurehunt.android.model;

/**
 * A found clue: the major and minor of its beacon. The minor is the clue number, 1 to 5.
 */
public class Clue {
    public int major;
    public int minor;
}
