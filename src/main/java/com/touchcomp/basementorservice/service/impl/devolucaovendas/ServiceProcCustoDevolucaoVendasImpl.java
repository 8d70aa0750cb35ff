package com.touchcomp.basementorservice.service.impl.devolucaovendas;

public class ServiceProcCustoDevolucaoVendasImpl {
}
