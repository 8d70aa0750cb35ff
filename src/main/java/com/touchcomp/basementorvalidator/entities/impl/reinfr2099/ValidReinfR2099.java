package com.touchcomp.basementorvalidator.entities.impl.reinfr2099;

public class ValidReinfR2099 {
}
