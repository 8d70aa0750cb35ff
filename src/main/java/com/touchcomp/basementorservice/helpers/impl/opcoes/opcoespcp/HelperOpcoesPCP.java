package com.touchcomp.basementorservice.helpers.impl.opcoes.opcoespcp;

public class HelperOpcoesPCP {
}
