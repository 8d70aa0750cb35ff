package com.touchcomp.basementorvalidator.entities.impl.cadastroplanosaude;

public class ValidCadastroPlanoSaude {
}
