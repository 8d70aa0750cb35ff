package com.touchcomp.basementorservice.helpers.impl.liberacaopedidos;

public class HelperLiberacaoPedidos {
}
