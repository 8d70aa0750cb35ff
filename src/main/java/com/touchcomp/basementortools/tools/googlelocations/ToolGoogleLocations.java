package com.touchcomp.basementortools.tools.googlelocations;

public class ToolGoogleLocations {
}
