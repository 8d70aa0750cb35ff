package com.touchcomp.basementorservice.service.impl.configservicosterceiros;

public class ServiceConfigServicosTerceirosImpl {
}
