package com.touchcomp.basementorservice.helpers.impl.titulo;

public class HelperTitulos {
}
