package com.touchcomp.basementorservice.components.businessintelligence.model;

public class DefaultBIParamsMap<T, U> {
}
