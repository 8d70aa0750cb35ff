package com.touchcomp.basementorvalidator.entities.impl.comunicadoproducao;

public class ValidItemComunicadoProducao {
}
