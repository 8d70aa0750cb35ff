package com.touchcomp.basementorservice.service.impl.finalidademnfe;

public class ServiceFinalidadeEmNFeImpl {
}
