/*
 * API_GOOGLE_MAPS carries the dotted String key that getChave returns for looking up its setting.
 */
package com.touchcomp.basementor.constants.enums.configservicosterceiros.impl;

/**
 * Keys of the Google API settings.
 */
public enum ConstantsGoogleAPI {

    API_GOOGLE_MAPS("api.google.maps");

    private final String value;

    private ConstantsGoogleAPI(String value) {
        this.value = value;
    }

    public String getChave() {
        return value;
    }
}
