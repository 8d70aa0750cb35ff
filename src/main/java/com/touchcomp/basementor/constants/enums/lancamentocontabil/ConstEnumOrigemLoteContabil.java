package com.touchcomp.basementor.constants.enums.lancamentocontabil;

public class ConstEnumOrigemLoteContabil {
}
