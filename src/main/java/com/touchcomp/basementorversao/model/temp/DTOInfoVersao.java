package com.touchcomp.basementorversao.model.temp;

public class DTOInfoVersao {
}
