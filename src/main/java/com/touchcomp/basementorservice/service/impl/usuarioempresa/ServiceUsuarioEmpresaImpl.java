package com.touchcomp.basementorservice.service.impl.usuarioempresa;

public class ServiceUsuarioEmpresaImpl {
}
