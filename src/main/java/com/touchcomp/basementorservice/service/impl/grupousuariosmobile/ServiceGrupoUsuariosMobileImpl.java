package com.touchcomp.basementorservice.service.impl.grupousuariosmobile;

public class ServiceGrupoUsuariosMobileImpl {
}
