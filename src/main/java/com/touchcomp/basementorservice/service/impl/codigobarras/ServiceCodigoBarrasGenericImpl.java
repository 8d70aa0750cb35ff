package com.touchcomp.basementorservice.service.impl.codigobarras;

public class ServiceCodigoBarrasGenericImpl {
}
