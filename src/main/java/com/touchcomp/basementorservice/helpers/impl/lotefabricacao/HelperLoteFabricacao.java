package com.touchcomp.basementorservice.helpers.impl.lotefabricacao;

public class HelperLoteFabricacao {
}
