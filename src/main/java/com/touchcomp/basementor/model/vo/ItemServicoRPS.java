/*
 * Persists a service item used by RPS records. It holds a descricao, a codigo_sincronizacao text
 * and seven Short incidir columns: cofins, csll, ir, iss, inss, pis and outros. It has no
 * relations of its own, and ItemServicoRPSRPS points to it. Equality and hashing use the generated
 * key, but toString returns the description instead.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "item_servico_rps")
public class ItemServicoRPS implements Serializable {

    /**
     * Declared first but mapped like the other keys: generated on persist and null before that.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_servico_rps")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Free-text column; the class neither fills it nor checks it.
     */
    @Column(name = "codigo_sincronizacao")
    private String codigoSincronizacao;

    /**
     * Each of the seven incidir fields is a nullable Short with no default. An unset value is null
     * rather than 0, and readers must handle that.
     */
    @Column(name = "incidir_cofins")
    private Short incidirCofins;

    @Column(name = "incidir_csll")
    private Short incidirCSLL;

    @Column(name = "incidir_ir")
    private Short incidirIR;

    @Column(name = "incidir_iss")
    private Short incidirISS;

    @Column(name = "incidir_inss")
    private Short incidirInss;

    @Column(name = "incidir_pis")
    private Short incidirPis;

    @Column(name = "incidir_outros")
    private Short incidirOutros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getCodigoSincronizacao() {
        return codigoSincronizacao;
    }

    public void setCodigoSincronizacao(String codigoSincronizacao) {
        this.codigoSincronizacao = codigoSincronizacao;
    }

    public Short getIncidirCofins() {
        return incidirCofins;
    }

    public void setIncidirCofins(Short incidirCofins) {
        this.incidirCofins = incidirCofins;
    }

    public Short getIncidirCSLL() {
        return incidirCSLL;
    }

    public void setIncidirCSLL(Short incidirCSLL) {
        this.incidirCSLL = incidirCSLL;
    }

    public Short getIncidirIR() {
        return incidirIR;
    }

    public void setIncidirIR(Short incidirIR) {
        this.incidirIR = incidirIR;
    }

    public Short getIncidirISS() {
        return incidirISS;
    }

    public void setIncidirISS(Short incidirISS) {
        this.incidirISS = incidirISS;
    }

    public Short getIncidirInss() {
        return incidirInss;
    }

    public void setIncidirInss(Short incidirInss) {
        this.incidirInss = incidirInss;
    }

    public Short getIncidirPis() {
        return incidirPis;
    }

    public void setIncidirPis(Short incidirPis) {
        this.incidirPis = incidirPis;
    }

    public Short getIncidirOutros() {
        return incidirOutros;
    }

    public void setIncidirOutros(Short incidirOutros) {
        this.incidirOutros = incidirOutros;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemServicoRPS)) {
            return false;
        }
        // Only the key decides equality, so two items with the same descricao are different if
        // their keys differ.
        return identificador != null && identificador.equals(((ItemServicoRPS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the description for display, and an empty string rather than "null" when it is
        // unset. The key does not appear, so two items with equal descricao print the same.
        return descricao == null ? "" : descricao;
    }
}
