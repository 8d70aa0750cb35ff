package com.touchcomp.basementorservice.service.impl.rps;

public class ServiceRpsImpl {
}
