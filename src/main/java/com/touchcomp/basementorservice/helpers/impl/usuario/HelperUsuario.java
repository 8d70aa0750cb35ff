package com.touchcomp.basementorservice.helpers.impl.usuario;

public class HelperUsuario {
}
