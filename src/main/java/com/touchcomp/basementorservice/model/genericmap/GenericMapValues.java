package com.touchcomp.basementorservice.model.genericmap;

public class GenericMapValues<T> {
}
