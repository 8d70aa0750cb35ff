package com.touchcomp.basementorservice.components.acuracidadeestoque;

public class CompAcuracidadeEstoque {
}
