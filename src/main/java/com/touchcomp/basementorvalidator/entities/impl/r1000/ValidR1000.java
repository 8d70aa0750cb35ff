package com.touchcomp.basementorvalidator.entities.impl.r1000;

public class ValidR1000 {
}
