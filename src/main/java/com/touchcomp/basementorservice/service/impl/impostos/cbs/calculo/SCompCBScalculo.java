package com.touchcomp.basementorservice.service.impl.impostos.cbs.calculo;

public class SCompCBScalculo {
}
