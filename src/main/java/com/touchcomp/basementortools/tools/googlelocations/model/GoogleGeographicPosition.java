package com.touchcomp.basementortools.tools.googlelocations.model;

public class GoogleGeographicPosition {
}
