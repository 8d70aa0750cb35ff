package com.touchcomp.basementorvalidator.entities.impl.grupo;

public class ValidGrupo {
}
