package com.touchcomp.basementorservice.service.impl.esoctipodependente;

public class ServiceEsocTipoDependenteImpl {
}
