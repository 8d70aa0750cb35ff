package com.touchcomp.basementorservice.service.impl.transportador;

public class ServiceTransportadorImpl {
}
