package com.touchcomp.basementorvalidator.entities.impl.ano13osalario;

public class ValidAno13oSalario {
}
