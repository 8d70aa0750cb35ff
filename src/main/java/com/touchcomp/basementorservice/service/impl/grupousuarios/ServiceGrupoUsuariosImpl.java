package com.touchcomp.basementorservice.service.impl.grupousuarios;

public class ServiceGrupoUsuariosImpl {
}
