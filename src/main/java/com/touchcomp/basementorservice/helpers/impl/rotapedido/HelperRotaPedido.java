package com.touchcomp.basementorservice.helpers.impl.rotapedido;

public class HelperRotaPedido {
}
