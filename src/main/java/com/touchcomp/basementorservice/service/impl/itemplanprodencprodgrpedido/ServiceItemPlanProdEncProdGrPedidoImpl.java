package com.touchcomp.basementorservice.service.impl.itemplanprodencprodgrpedido;

public class ServiceItemPlanProdEncProdGrPedidoImpl {
}
