/*
 * Stores table modelo_gnre with codigoReceita, a large observacao text and a Short tipoGNRE, keyed
 * by a generated Long. Equality and hashing use only that key. toString prints the key, or "null"
 * before it is assigned.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

@Entity
@Table(name = "modelo_gnre")
public class ModeloGNRE implements Serializable {

    @Column(name = "codigo_receita")
    private String codigoReceita;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Column(name = "tipo_gnre")
    private Short tipoGNRE;

    @Id
    @GeneratedValue
    @Column(name = "id_modelo_gnre")
    private Long identificador;

    public String getCodigoReceita() {
        return codigoReceita;
    }

    public void setCodigoReceita(String codigoReceita) {
        this.codigoReceita = codigoReceita;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getTipoGNRE() {
        return tipoGNRE;
    }

    public void setTipoGNRE(Short tipoGNRE) {
        this.tipoGNRE = tipoGNRE;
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
        if (!(obj instanceof ModeloGNRE)) {
            return false;
        }
        // Only the key is compared; codigoReceita, observacao and tipoGNRE play no part.
        return identificador != null && identificador.equals(((ModeloGNRE) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
