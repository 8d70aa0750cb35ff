package com.touchcomp.basementorrules.opcoesdinamicas;

public class CompOpcoes {
}
