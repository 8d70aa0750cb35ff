package com.touchcomp.basementorservice.helpers.impl.centroestoque;

public class HelperCentroEstoque {
}
