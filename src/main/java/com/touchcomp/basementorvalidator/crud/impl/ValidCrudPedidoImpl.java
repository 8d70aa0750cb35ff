package com.touchcomp.basementorvalidator.crud.impl;

public class ValidCrudPedidoImpl {
}
