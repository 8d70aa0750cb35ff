package com.touchcomp.basementorservice.service.impl.conciliacaobancariadia;

public class ServiceConciliacaoBancariaDiaImpl {
}
