package com.touchcomp.basementorvalidator.entities.impl.componentefrete;

public class ValidComponenteFrete {
}
