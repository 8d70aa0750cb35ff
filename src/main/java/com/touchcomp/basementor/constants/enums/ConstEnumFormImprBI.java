package com.touchcomp.basementor.constants.enums;

public class ConstEnumFormImprBI {
}
