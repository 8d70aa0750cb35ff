package com.touchcomp.basementorservice.service.impl.expedicao;

public class ServiceExpedicaoImpl {
}
