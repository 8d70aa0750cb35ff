package com.touchcomp.basementorservice.model.genericmap.impl;

/**
 * The keys of a row of the contact wall: the open services of one responsible user.
 */
public class GenMapMuralAtend {

    public static final String USUARIO = "usuario";
    public static final String NR_ATENDIMENTOS = "nrAtendimentos";
    // Days of the oldest overdue forecast among the row's services
    public static final String MAIOR_TEMPO_ATRASO = "maiorTempoAtraso";
    public static final String ATENDIMENTOS_DETALHADOS = "atendimentosDetalhados";
}
