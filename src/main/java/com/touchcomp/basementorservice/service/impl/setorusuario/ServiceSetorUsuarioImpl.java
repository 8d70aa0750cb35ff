package com.touchcomp.basementorservice.service.impl.setorusuario;

public class ServiceSetorUsuarioImpl {
}
