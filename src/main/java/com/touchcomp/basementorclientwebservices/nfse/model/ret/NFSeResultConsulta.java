/*
 * Mutable holder of a query answer. Every field is a String with a plain getter and setter, with
 * no parsing, checks or defaults, so each reads null until set.
 */
package com.touchcomp.basementorclientwebservices.nfse.model.ret;

/**
 * The answer of the city hall to the query of an RPS: the NFS-e it became, or the errors found.
 */
public class NFSeResultConsulta {

    /**
     * The errors are held as one single String, not as a list.
     */
    private String errosProcessados;
    private String numeroRps;
    private String serieRps;
    private String numero;
    /**
     * The date is kept as text exactly as set; no format is applied or checked here.
     */
    private String dataEmissao;
    private String status;

    public String getErrosProcessados() {
        return errosProcessados;
    }

    public void setErrosProcessados(String errosProcessados) {
        this.errosProcessados = errosProcessados;
    }

    public String getNumeroRps() {
        return numeroRps;
    }

    public void setNumeroRps(String numeroRps) {
        this.numeroRps = numeroRps;
    }

    public String getSerieRps() {
        return serieRps;
    }

    public void setSerieRps(String serieRps) {
        this.serieRps = serieRps;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(String dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
