package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model;

public class VODevolucaoComprasVendas {
}
