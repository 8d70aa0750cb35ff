package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nft;

public class VONFTerceirosItem {
}
