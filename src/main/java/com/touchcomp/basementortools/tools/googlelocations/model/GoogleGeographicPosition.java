/*
 * Carries the point that ToolGoogleLocations.getGeographicPosition reads from the first geocoding
 * result.
 */
package com.touchcomp.basementortools.tools.googlelocations.model;

/**
 * Where the geocoding service placed an address.
 */
public class GoogleGeographicPosition {

    private GoogleLtLn longLat;

    public GoogleGeographicPosition() {
    }

    public GoogleGeographicPosition(GoogleLtLn longLat) {
        this.longLat = longLat;
    }

    public GoogleLtLn getLongLat() {
        return longLat;
    }

    public void setLongLat(GoogleLtLn longLat) {
        this.longLat = longLat;
    }
}
