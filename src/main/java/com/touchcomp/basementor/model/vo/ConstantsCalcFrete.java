package com.touchcomp.basementor.model.vo;

public class ConstantsCalcFrete {
}
