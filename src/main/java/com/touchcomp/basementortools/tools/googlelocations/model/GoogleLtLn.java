/*
 * Plain holder used both for geocoding results and for route step ends. The values are boxed, so
 * both stay null after the no-argument constructor.
 */
package com.touchcomp.basementortools.tools.googlelocations.model;

/**
 * A point on the map: latitude and longitude in degrees.
 */
public class GoogleLtLn {

    private Double latitude;
    private Double longitude;

    public GoogleLtLn() {
    }

    /**
     * ToolGoogleLocations passes latitude first, then longitude.
     */
    public GoogleLtLn(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
