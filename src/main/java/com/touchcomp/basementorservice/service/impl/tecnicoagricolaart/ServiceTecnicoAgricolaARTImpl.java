package com.touchcomp.basementorservice.service.impl.tecnicoagricolaart;

public class ServiceTecnicoAgricolaARTImpl {
}
