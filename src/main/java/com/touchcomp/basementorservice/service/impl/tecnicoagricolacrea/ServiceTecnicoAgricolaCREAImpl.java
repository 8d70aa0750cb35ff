package com.touchcomp.basementorservice.service.impl.tecnicoagricolacrea;

public class ServiceTecnicoAgricolaCREAImpl {
}
