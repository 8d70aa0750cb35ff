package com.touchcomp.basementorservice.components.totalizadores;

public class CompTotalizadores {
}
