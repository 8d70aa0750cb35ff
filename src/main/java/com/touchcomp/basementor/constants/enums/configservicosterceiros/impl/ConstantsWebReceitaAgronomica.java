package com.touchcomp.basementor.constants.enums.configservicosterceiros.impl;

public class ConstantsWebReceitaAgronomica {
}
