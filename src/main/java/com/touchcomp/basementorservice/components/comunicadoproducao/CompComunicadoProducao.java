package com.touchcomp.basementorservice.components.comunicadoproducao;

public class CompComunicadoProducao {
}
