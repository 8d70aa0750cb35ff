package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfp;

public class VONFPropria {
}
