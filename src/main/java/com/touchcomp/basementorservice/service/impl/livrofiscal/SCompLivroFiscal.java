package com.touchcomp.basementorservice.service.impl.livrofiscal;

public class SCompLivroFiscal {
}
