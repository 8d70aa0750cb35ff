package com.touchcomp.basementorexceptions.exceptions.impl.indiceeconomico;

public class ExceptionIndiceEconomico {
}
