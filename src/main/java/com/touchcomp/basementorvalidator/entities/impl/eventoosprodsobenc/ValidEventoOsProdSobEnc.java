package com.touchcomp.basementorvalidator.entities.impl.eventoosprodsobenc;

public class ValidEventoOsProdSobEnc {
}
