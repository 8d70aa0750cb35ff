package com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesvendas;

public class HelperOpcoesVendas {
}
