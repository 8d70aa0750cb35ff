package com.touchcomp.basementorservice.helpers.impl.condicoespagamento;

public class HelperCondicoesPagamento {
}
