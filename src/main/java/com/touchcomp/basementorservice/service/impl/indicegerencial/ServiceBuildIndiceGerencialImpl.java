package com.touchcomp.basementorservice.service.impl.indicegerencial;

public class ServiceBuildIndiceGerencialImpl {
}
