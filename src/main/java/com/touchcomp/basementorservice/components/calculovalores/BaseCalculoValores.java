package com.touchcomp.basementorservice.components.calculovalores;

public class BaseCalculoValores {
}
