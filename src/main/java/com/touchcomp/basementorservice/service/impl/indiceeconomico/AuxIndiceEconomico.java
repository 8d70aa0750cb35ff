package com.touchcomp.basementorservice.service.impl.indiceeconomico;

public class AuxIndiceEconomico {
}
