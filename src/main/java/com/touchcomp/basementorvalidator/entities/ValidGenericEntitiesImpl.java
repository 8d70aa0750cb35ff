package com.touchcomp.basementorvalidator.entities;

public class ValidGenericEntitiesImpl {
}
