package com.touchcomp.basementorservice.service.impl.coleta;

public class ServiceColetaImpl {
}
