package com.touchcomp.basementorclientwebservices.ccgconsgtin.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the tax authority's GTIN (bar code) query: status, reason, the code and the
 * product's NCM and CEST codes.
 */
public class TRetConsGTIN {

    private String cStat;
    private String xMotivo;
    private String gtin;
    private String ncm;
    private List<String> cest;

    public String getCStat() {
        return cStat;
    }

    public void setCStat(String cStat) {
        this.cStat = cStat;
    }

    public String getXMotivo() {
        return xMotivo;
    }

    public void setXMotivo(String xMotivo) {
        this.xMotivo = xMotivo;
    }

    public String getGTIN() {
        return gtin;
    }

    public void setGTIN(String gtin) {
        this.gtin = gtin;
    }

    public String getNCM() {
        return ncm;
    }

    public void setNCM(String ncm) {
        this.ncm = ncm;
    }

    public List<String> getCEST() {
        if (cest == null) {
            cest = new ArrayList<>();
        }
        return cest;
    }
}
