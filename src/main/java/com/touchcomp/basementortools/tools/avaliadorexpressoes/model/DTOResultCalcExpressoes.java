package com.touchcomp.basementortools.tools.avaliadorexpressoes.model;

public class DTOResultCalcExpressoes {
}
