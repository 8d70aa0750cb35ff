package com.touchcomp.basementorservice.service.impl.impostos.ibs.calculo;

public class SCompIBScalculo {
}
