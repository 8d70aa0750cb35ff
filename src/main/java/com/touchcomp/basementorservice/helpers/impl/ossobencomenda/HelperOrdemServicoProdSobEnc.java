package com.touchcomp.basementorservice.helpers.impl.ossobencomenda;

public class HelperOrdemServicoProdSobEnc {
}
