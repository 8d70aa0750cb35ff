package com.touchcomp.basementorvalidator.entities.impl.geracaotitulos;

public class ValidGeracaoTitulosConfig {
}
