package com.touchcomp.basementor.constants.enums.controleentreganotapropria;

public enum EnumConstControleEntregaNotaPropriaTipo {
    ;
}
