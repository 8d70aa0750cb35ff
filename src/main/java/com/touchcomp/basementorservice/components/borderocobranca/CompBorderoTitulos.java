package com.touchcomp.basementorservice.components.borderocobranca;

public class CompBorderoTitulos {
}
