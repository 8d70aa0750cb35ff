package com.touchcomp.basementorservice.service.impl.opcoesqrcode.model;

public class TempDadosQrCode {
}
