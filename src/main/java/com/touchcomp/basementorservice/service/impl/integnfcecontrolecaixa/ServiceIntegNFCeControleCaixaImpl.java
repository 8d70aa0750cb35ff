package com.touchcomp.basementorservice.service.impl.integnfcecontrolecaixa;

public class ServiceIntegNFCeControleCaixaImpl {
}
