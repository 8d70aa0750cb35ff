package com.touchcomp.basementorservice.components.opcoes;

public class CompOpcoesContabeis {
}
