package com.touchcomp.basementorservice.service.impl.nodo;

public class ServiceNodoImpl {
}
