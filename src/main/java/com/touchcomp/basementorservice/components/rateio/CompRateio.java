package com.touchcomp.basementorservice.components.rateio;

public class CompRateio {
}
