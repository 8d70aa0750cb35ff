package com.touchcomp.basementorservice.service.impl.empresarh;

public class ServiceEmpresaRhImpl {
}
