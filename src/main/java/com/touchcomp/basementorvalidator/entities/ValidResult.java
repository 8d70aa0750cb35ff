package com.touchcomp.basementorvalidator.entities;

public class ValidResult<T> {
}
