package com.touchcomp.basementortools.tools.googlelocations.model;

/**
 * A point marked on a map: its latitude and longitude, as the people's records keep them, and the
 * label shown on its marker.
 */
public class GooglePointMap {

    private String latitude;
    private String longitude;
    private String label;

    public GooglePointMap(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public GooglePointMap(Double latitude, Double longitude) {
        this(latitude != null ? latitude.toString() : null, longitude != null ? longitude.toString() : null);
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
