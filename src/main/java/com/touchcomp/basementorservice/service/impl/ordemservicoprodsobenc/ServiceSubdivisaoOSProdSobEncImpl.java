package com.touchcomp.basementorservice.service.impl.ordemservicoprodsobenc;

public class ServiceSubdivisaoOSProdSobEncImpl {
}
