package com.touchcomp.basementorservice.helpers.impl.modelofiscal;

public class HelperModeloFiscal {
}
