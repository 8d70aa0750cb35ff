package com.touchcomp.basementorservice.components.avaliadorexpressoes;

public class CompAvaliadorExpressoes {
}
