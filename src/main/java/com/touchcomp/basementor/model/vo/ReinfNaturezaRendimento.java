/*
 * Persists an income nature entry as a code and description under a generated key. equals and
 * hashCode use only the key, while toString builds a display label that stays readable when either
 * field is missing.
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
@Table(name = "reinf_natureza_rendimento")
public class ReinfNaturezaRendimento implements Serializable {

    @Column(name = "codigo")
    private String codigo;

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_reinf_natureza_rendimento")
    private Long identificador;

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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReinfNaturezaRendimento)) {
            return false;
        }
        // Matching codes do not make two entries equal; only a shared non-null key does.
        return identificador != null && identificador.equals(((ReinfNaturezaRendimento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Each null field becomes an empty string before the join: code 15001 with a null
        // description gives "15001 - ", and with both fields null the result is " - ".
        return (codigo == null ? "" : codigo) + " - " + (descricao == null ? "" : descricao);
    }
}
