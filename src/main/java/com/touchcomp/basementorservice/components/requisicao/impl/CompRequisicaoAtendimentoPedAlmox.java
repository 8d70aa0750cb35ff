package com.touchcomp.basementorservice.components.requisicao.impl;

public class CompRequisicaoAtendimentoPedAlmox {
}
