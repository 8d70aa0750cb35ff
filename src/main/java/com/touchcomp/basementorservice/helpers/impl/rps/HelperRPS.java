package com.touchcomp.basementorservice.helpers.impl.rps;

public class HelperRPS {
}
