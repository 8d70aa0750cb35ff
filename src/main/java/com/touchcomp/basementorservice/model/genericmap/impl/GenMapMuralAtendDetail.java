/*
 * String keys for one service's values in a GenericMapValues row; each constant's value is its
 * name in camel case.
 */
package com.touchcomp.basementorservice.model.genericmap.impl;

/**
 * The keys of one service of the contact wall.
 */
public class GenMapMuralAtendDetail {

    public static final String ID_ATENDIMENTO = "idAtendimento";
    public static final String NR_PROTOCOLO = "nrProtocolo";
    public static final String DATA_ATENDIMENTO = "dataAtendimento";
    public static final String ID_CLIENTE = "idCliente";
    public static final String CLIENTE = "cliente";
    public static final String ASSUNTO = "assunto";
    public static final String DESC_ATENDIMENTO = "descAtendimento";
    /**
     * The same string as the row key GenMapMuralAtend.USUARIO.
     */
    public static final String USUARIO = "usuario";
    public static final String PROCEDENCIA = "procedencia";
    public static final String DATA_PREVISAO = "dataPrevisao";
    /**
     * A version is stored under two keys, this one and the one with the suffix CODIGO.
     */
    public static final String VERSAO_PREVISTA_ATEND = "versaoPrevistaAtend";
    public static final String VERSAO_PREVISTA_ATEND_CODIGO = "versaoPrevistaAtendCodigo";
    public static final String VERSAO_ATUAL_CLIENTE = "versaoAtualCliente";
    public static final String VERSAO_ATUAL_CLIENTE_CODIGO = "versaoAtualClienteCodigo";
    public static final String DIAS_ATRASO = "diasAtraso";
    /**
     * A separate key from DATA_PREVISAO, so a service can carry two forecast dates.
     */
    public static final String DATA_PREVISAO_INTERNA = "dataPrevisaoInterna";
    public static final String PRIORIDADE = "prioridade";
}
