package com.touchcomp.basementorservice.service.impl.grupoempresas;

public class ServiceGrupoEmpresaImpl {
}
