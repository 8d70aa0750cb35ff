package com.touchcomp.basementorservice.helpers.impl.naturezaoperacao;

public class HelperNaturezaOperacao {
}
