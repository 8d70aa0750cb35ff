package com.touchcomp.basementorservice.helpers.impl.businessintelligence;

public class HelperBusinessIntelligence {
}
