package com.touchcomp.basementorvalidator.entities.impl.tomadorprestadorrps;

public class ValidTomadorPrestadorRps {
}
