package com.touchcomp.basementorservice.components.comunicadoproducao.model;

public class TempOSLinhaResultado {
}
