package com.touchcomp.basementorservice.helpers.impl.comunicadoproducao;

public class HelperItemComunicadoProducao {
}
