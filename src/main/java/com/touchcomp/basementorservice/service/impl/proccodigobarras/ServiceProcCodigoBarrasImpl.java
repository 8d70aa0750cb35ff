package com.touchcomp.basementorservice.service.impl.proccodigobarras;

public class ServiceProcCodigoBarrasImpl {
}
