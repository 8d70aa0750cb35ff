package com.touchcomp.basementorvalidator.entities.impl.versaomentorcont;

public class ValidScriptsVersoesMentorCont {
}
