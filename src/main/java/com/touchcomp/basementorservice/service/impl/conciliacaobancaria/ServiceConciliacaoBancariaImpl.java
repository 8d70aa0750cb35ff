package com.touchcomp.basementorservice.service.impl.conciliacaobancaria;

public class ServiceConciliacaoBancariaImpl {
}
