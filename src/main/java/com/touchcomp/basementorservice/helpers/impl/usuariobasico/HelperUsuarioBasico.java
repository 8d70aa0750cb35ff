package com.touchcomp.basementorservice.helpers.impl.usuariobasico;

public class HelperUsuarioBasico {
}
