package com.touchcomp.basementorservice.components.expedicao;

public class CompExpedicao {
}
