package com.touchcomp.basementorservice.components.businessintelligence;

public class CompBIParams {
}
