package com.touchcomp.basementorwebtasks.service.impl.profrota;

public class ServiceTASKProFrotaImpl {
}
