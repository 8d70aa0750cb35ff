/*
 * JPA entity for the regiao_tab_preco_dinamica table with a generated identificador and a
 * descricao; instances are compared by identificador and displayed by descricao.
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
@Table(name = "regiao_tab_preco_dinamica")
public class RegiaoTabPrecoDinamica implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_regiao_tab_preco_dinamica")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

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

    /**
     * Matching descricao values do not make two instances equal; only the same object or the same
     * non-null identificador does.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegiaoTabPrecoDinamica)) {
            return false;
        }
        return identificador != null && identificador.equals(((RegiaoTabPrecoDinamica) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null identificador, so the hash shifts once the row is saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Falls back to an empty string when descricao is null.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
