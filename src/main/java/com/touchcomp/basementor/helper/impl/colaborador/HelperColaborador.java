package com.touchcomp.basementor.helper.impl.colaborador;

public class HelperColaborador {
}
