package com.touchcomp.basementorservice.components.notaterceiros.avaliacaocriticasnfterceiros;

public class CompAvaliacaoCriticasNFTerceiros {
}
