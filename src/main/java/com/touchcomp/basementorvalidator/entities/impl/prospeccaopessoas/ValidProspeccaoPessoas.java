package com.touchcomp.basementorvalidator.entities.impl.prospeccaopessoas;

public class ValidProspeccaoPessoas {
}
