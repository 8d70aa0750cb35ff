/*
 * Maps a row of classificacao_modulo with a description, a generated id and a lazily loaded
 * PlanoContaGerencial reference stored in id_plano_conta_ger_manut. Equality and hashing follow
 * the id alone, and toString shows the description, or an empty string when it is null.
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
@Table(name = "classificacao_modulo")
public class ClassificacaoModulo implements Serializable {

    /**
     * Many classifications may share one PlanoContaGerencial row, which is fetched on first
     * access. The field is null when the column holds no reference.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_ger_manut")
    private PlanoContaGerencial planoContaGerManut;

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_classificacao_modulo")
    private Long identificador;

    public PlanoContaGerencial getPlanoContaGerManut() {
        return planoContaGerManut;
    }

    public void setPlanoContaGerManut(PlanoContaGerencial planoContaGerManut) {
        this.planoContaGerManut = planoContaGerManut;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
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
        if (!(obj instanceof ClassificacaoModulo)) {
            return false;
        }
        // The description and the linked account plan play no part in equality; a null id equals
        // only the same instance.
        return identificador != null && identificador.equals(((ClassificacaoModulo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
