package com.touchcomp.basementorservice.service.impl.lotecontabil;

public class SCompCriacaoLoteContabilImpl {
}
