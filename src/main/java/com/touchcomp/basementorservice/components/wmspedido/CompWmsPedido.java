package com.touchcomp.basementorservice.components.wmspedido;

public class CompWmsPedido {
}
