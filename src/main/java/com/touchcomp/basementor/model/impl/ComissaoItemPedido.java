package com.touchcomp.basementor.model.impl;

public class ComissaoItemPedido {
}
