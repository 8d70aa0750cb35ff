package com.touchcomp.basementorservice.components.estoque;

public class CompEstoque {
}
