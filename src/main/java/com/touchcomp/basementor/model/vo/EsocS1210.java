/*
 * Maps table esoc_s1210, tying a Colaborador to an EsocFechamento through the lazily loaded
 * foreign keys id_colaborador and id_esoc_fechamento, under a generated Long key. equals, hashCode
 * and toString depend only on that key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "esoc_s1210")
public class EsocS1210 implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Points at EsocFechamento, not the EsocFechamentoFolha used by EsocS1200, and is loaded
     * lazily on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_fechamento")
    private EsocFechamento esocFechamento;

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_s1210")
    private Long identificador;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public EsocFechamento getEsocFechamento() {
        return esocFechamento;
    }

    public void setEsocFechamento(EsocFechamento esocFechamento) {
        this.esocFechamento = esocFechamento;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocS1210)) {
            return false;
        }
        return identificador != null && identificador.equals(((EsocS1210) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null id, so every unsaved instance shares that hash, and
        // the value changes once an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null id into the text null.
        return String.valueOf(identificador);
    }
}
