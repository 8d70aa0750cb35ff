package com.touchcomp.basementorservice.service.impl.cheque;

public class ServiceChequeImpl {
}
