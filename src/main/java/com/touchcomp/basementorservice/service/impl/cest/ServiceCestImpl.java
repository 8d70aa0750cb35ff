package com.touchcomp.basementorservice.service.impl.cest;

public class ServiceCestImpl {
}
