package com.touchcomp.basementorservice.service.impl.provisaoferias;

public class ServiceProvisaoFeriasImpl {
}
