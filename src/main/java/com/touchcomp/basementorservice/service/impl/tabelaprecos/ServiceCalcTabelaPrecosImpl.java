package com.touchcomp.basementorservice.service.impl.tabelaprecos;

public class ServiceCalcTabelaPrecosImpl {
}
