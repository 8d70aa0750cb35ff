package com.touchcomp.basementorservice.components.codigobarras;

public class CompCodigoBarras {
}
