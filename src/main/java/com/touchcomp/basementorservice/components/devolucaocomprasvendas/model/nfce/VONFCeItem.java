package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfce;

public class VONFCeItem {
}
