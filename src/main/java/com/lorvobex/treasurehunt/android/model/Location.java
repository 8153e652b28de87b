package com.lorvobex.treasurehunt.android.model;

/**
 * A store, kept by Cupboard (hence _id) and read by Gson from assets/locations.json.
 */
public class Location {
    public Long _id;
    public String name;
    public String address;
    public String suburb;
    public String state;
    public String postcode;
    public double latitude;
    public double longitude;
}
