package com.touchcomp.basementorservice.service.impl.situacaopedidos;

public class ServiceSituacaoPedidosImpl {
}
