package com.touchcomp.basementorservice.service.impl.devolucaovendascompra;

public class ServiceDevVendasComprasImpl {
}
