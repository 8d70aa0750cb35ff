package com.touchcomp.basementorvalidator.entities.impl.esocloteeventos;

public class ValidEsocLoteEventos {
}
