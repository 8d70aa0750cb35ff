package com.touchcomp.basementorservice.components.saneamentocolaborador;

public class CompSaneamentoColaborador {
}
