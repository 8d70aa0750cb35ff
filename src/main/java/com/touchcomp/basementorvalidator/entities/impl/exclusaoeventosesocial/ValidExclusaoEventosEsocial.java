package com.touchcomp.basementorvalidator.entities.impl.exclusaoeventosesocial;

public class ValidExclusaoEventosEsocial {
}
