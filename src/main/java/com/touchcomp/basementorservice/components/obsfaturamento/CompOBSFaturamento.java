package com.touchcomp.basementorservice.components.obsfaturamento;

public class CompOBSFaturamento {
}
