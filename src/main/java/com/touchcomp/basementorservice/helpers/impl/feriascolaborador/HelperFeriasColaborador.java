package com.touchcomp.basementorservice.helpers.impl.feriascolaborador;

public class HelperFeriasColaborador {
}
