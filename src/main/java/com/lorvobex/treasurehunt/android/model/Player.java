package com.lorvobex.treasurehunt.android.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's entry: saved as JSON on the device and sent to the server as JSON.
 */
public class Player {
    public String email;
    public String firstName;
    public String surname;
    public String gender;
    public String postcode;
    public String phoneNumber;
    public String story;
    public List<Clue> completedClues = new ArrayList<>();
}
