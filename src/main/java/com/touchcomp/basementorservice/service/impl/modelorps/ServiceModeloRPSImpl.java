package com.touchcomp.basementorservice.service.impl.modelorps;

public class ServiceModeloRPSImpl {
}
