package com.touchcomp.basementorservice.helpers.impl.transportador;

public class HelperTransportador {
}
