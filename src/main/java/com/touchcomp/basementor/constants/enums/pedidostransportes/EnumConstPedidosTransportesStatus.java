package com.touchcomp.basementor.constants.enums.pedidostransportes;

public enum EnumConstPedidosTransportesStatus {
    ;
}
