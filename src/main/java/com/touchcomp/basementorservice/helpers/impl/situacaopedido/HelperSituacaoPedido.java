package com.touchcomp.basementorservice.helpers.impl.situacaopedido;

public class HelperSituacaoPedido {
}
