package com.touchcomp.basementorservice.service.impl.controleentreganotapropria;

public class ServiceControleEntregaNotaPropriaImpl {
}
