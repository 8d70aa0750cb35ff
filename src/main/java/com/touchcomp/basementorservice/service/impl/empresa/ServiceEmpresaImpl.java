package com.touchcomp.basementorservice.service.impl.empresa;

public class ServiceEmpresaImpl {
}
