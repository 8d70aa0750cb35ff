package com.touchcomp.basementorservice.service.impl.cfop;

public class ServiceCfopImpl {
}
