package com.touchcomp.basementorservice.helpers.impl.liberacaotitulos;

public class HelperLiberacaoTitulos {
}
