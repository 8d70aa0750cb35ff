package com.touchcomp.basementorservice.helpers.impl.tabelaprecobase;

public class HelperTabelaPrecoBase {
}
