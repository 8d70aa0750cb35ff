package com.touchcomp.basementorservice.service.impl.cliente;

public class SCompCriacaoCliente {
}
