package com.touchcomp.basementorservice.service.impl.chequeterceiros;

public class ServiceChequeTerceirosImpl {
}
