package com.touchcomp.basementorvalidator.entities.impl.transportador;

public class ValidTransportador {
}
