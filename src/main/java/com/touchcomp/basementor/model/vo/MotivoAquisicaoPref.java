/*
 * Maps one row of the motivo_aquisicao_pref table, which holds a description, an active flag and a
 * flag for informing an observation, all as Short except the text and the generated Long key. A
 * new instance starts active. Equality and hashing use the key, and the text form shows the
 * description.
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
@Table(name = "motivo_aquisicao_pref")
public class MotivoAquisicaoPref implements Serializable {

    /**
     * A boxed Short with no default, so it stays null until set or loaded.
     */
    @Column(name = "informar_observacao")
    private Short informarObservacao;

    @Id
    @GeneratedValue
    @Column(name = "id_motivo_aquisicao_pref")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Only instances built in code start at 1. A loaded row replaces it with the column's value,
     * which may be null if the column allows it.
     */
    @Column(name = "ativo")
    private Short ativo = 1;

    public Short getInformarObservacao() {
        return informarObservacao;
    }

    public void setInformarObservacao(Short informarObservacao) {
        this.informarObservacao = informarObservacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotivoAquisicaoPref)) {
            return false;
        }
        return identificador != null && identificador.equals(((MotivoAquisicaoPref) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Falls back to empty text when the description is null.
        return descricao == null ? "" : descricao;
    }
}
