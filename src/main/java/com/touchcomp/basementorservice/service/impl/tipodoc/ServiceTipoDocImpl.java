package com.touchcomp.basementorservice.service.impl.tipodoc;

public class ServiceTipoDocImpl {
}
