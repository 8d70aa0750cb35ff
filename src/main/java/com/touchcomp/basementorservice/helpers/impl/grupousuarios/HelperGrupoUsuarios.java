package com.touchcomp.basementorservice.helpers.impl.grupousuarios;

public class HelperGrupoUsuarios {
}
