package com.touchcomp.basementorservice.service.impl.usuario;

public class ServiceUsuarioImpl {
}
