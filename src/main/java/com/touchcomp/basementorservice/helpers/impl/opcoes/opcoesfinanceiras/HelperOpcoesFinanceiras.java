package com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras;

public class HelperOpcoesFinanceiras {
}
