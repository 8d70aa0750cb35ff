package com.touchcomp.basementorservice.integracoesterceiros.webreceita.receita;

public class CliWebReceitaAgronomicaImpl {
}
