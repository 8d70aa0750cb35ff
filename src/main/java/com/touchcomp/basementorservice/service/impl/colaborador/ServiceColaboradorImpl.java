package com.touchcomp.basementorservice.service.impl.colaborador;

public class ServiceColaboradorImpl {
}
