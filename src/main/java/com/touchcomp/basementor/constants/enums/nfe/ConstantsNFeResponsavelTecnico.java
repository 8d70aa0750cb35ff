package com.touchcomp.basementor.constants.enums.nfe;

public class ConstantsNFeResponsavelTecnico {
}
