package com.touchcomp.basementorservice.service.impl.nfcecontrolecaixa;

public class ServiceNFCeControleCaixaImpl {
}
