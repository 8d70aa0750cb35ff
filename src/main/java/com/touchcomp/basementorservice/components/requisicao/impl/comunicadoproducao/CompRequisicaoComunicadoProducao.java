package com.touchcomp.basementorservice.components.requisicao.impl.comunicadoproducao;

public class CompRequisicaoComunicadoProducao {
}
