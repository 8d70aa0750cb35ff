package com.touchcomp.basementorservice.service.impl.tabelaprecosterceirositem;

public class ServiceTabelaPrecosTerceirosItemImpl {
}
