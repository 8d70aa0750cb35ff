/*
 * Maps table observacao_est_nota to a block of large text tied lazily to an ObsFaturamento.
 * Identity is the generated key alone.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "observacao_est_nota")
public class ObservacaoEstNota implements Serializable {

    /**
     * Lazy many-to-one on id_obs_faturamento: many rows can share one ObsFaturamento, and it is
     * only fetched when its fields are read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_obs_faturamento")
    private ObsFaturamento obsFaturamento;

    /**
     * Large-object column, so conteudo is not held to an ordinary string column length.
     */
    @Lob
    @Column(name = "conteudo")
    private String conteudo;

    @Id
    @GeneratedValue
    @Column(name = "id_observacao_est_nota")
    private Long identificador;

    public ObsFaturamento getObsFaturamento() {
        return obsFaturamento;
    }

    public void setObsFaturamento(ObsFaturamento obsFaturamento) {
        this.obsFaturamento = obsFaturamento;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Compares by key only. Two unsaved instances are never equal unless they are the same object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObservacaoEstNota)) {
            return false;
        }
        return identificador != null && identificador.equals(((ObservacaoEstNota) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the key, or "null" before the row is first persisted.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
