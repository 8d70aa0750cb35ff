package com.touchcomp.basementorvalidator.entities.impl.horariotrabalho;

public class ValidHorarioTrabalho {
}
