package com.touchcomp.basementorservice.service.impl.opcoesqrcode;

public class ServiceOpcoesQrCodeImpl {
}
