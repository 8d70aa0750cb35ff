package com.touchcomp.basementorvalidator.entities.impl.tipoocorrenciaponto;

public class ValidTipoOcorrenciaPonto {
}
