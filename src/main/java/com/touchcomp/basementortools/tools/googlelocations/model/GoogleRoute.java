/*
 * Built by ToolGoogleLocations.getPathToGoToAdddress, one object per route in the directions
 * reply. Legs and steps keep the reply's order. The lists are final and start empty, and with no
 * setters for them, entries are added through the getters' lists.
 */
package com.touchcomp.basementortools.tools.googlelocations.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A route of the Google directions service: its legs, each a list of steps.
 */
public class GoogleRoute {

    /**
     * The same list is returned on every call, so additions through getLegs change this route.
     */
    private final List<GoogleLeg> legs = new ArrayList<>();

    public List<GoogleLeg> getLegs() {
        return legs;
    }

    public static class GoogleLeg {

        /**
         * Filled step by step through getSteps, in the order the service gives them.
         */
        private final List<GoogleStep> steps = new ArrayList<>();
        private String startAddress;
        private String endAddress;
        /**
         * Kept as display text, not parsed to a number.
         */
        private String distanceKM;
        /**
         * Fractional hours from the duration in seconds, e.g. 5400 gives 1.5; 0.0 when the reply
         * has no duration.
         */
        private double hours;

        public List<GoogleStep> getSteps() {
            return steps;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public void setStartAddress(String startAddress) {
            this.startAddress = startAddress;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        /**
         * The distance as the service writes it, e.g. "12 km".
         */
        public String getDistanceKM() {
            return distanceKM;
        }

        public void setDistanceKM(String distanceKM) {
            this.distanceKM = distanceKM;
        }

        public double getHours() {
            return hours;
        }

        public void setHours(double hours) {
            this.hours = hours;
        }
    }

    public static class GoogleStep {

        /**
         * The points where the step begins and ends, taken from the service's start_location and
         * end_location.
         */
        private GoogleLtLn startLocation;
        private GoogleLtLn endLocation;
        private String instructions;
        /**
         * Distance and duration stay as the service's display text, in the language the request
         * asked for.
         */
        private String distance;
        private String duration;

        public GoogleLtLn getStartLocation() {
            return startLocation;
        }

        public void setStartLocation(GoogleLtLn startLocation) {
            this.startLocation = startLocation;
        }

        public GoogleLtLn getEndLocation() {
            return endLocation;
        }

        public void setEndLocation(GoogleLtLn endLocation) {
            this.endLocation = endLocation;
        }

        /**
         * The instruction of the step, without its HTML marks.
         */
        public String getInstructions() {
            return instructions;
        }

        public void setInstructions(String instructions) {
            this.instructions = instructions;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
