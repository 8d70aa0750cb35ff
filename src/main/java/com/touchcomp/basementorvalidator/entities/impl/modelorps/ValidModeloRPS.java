package com.touchcomp.basementorvalidator.entities.impl.modelorps;

public class ValidModeloRPS {
}
