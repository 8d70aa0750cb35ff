package com.touchcomp.basementor.model.deprecated;

public class PreFaturamentoPedItemGrade {
}
