/*
 * Maps table versao_sped_fiscal to an entity with a codigo, a descricao and the date from which it
 * starts, keyed by a generated id. equals and hashCode use the key only; toString joins codigo and
 * descricao.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "versao_sped_fiscal")
public class VersaoSpedFiscal implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_versao_sped_fiscal")
    private Long identificador;

    @Column(name = "codigo")
    private String codigo;

    @Column(name = "descricao")
    private String descricao;

    /**
     * TemporalType.DATE keeps only the calendar day; a time of day set on the Date is not stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    /**
     * An unsaved instance equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersaoSpedFiscal)) {
            return false;
        }
        return identificador != null && identificador.equals(((VersaoSpedFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Plain concatenation: codigo 10 with descricao Base gives 10 - Base, and a null part appears
     * as the text null, as in null - Base.
     */
    @Override
    public String toString() {
        return codigo + " - " + descricao;
    }
}
