package com.touchcomp.basementorservice.service.impl.transferenciacentroestoque;

public class ServiceTransferenciaCentroEstoqueImpl {
}
