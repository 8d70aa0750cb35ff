package com.touchcomp.basementorservice.components.roteiroproducao;

public class CompRoteiroProducao {
}
