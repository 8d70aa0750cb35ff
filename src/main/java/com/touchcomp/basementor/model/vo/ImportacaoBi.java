/*
 * Maps the importacao_bi table to a record that holds a Short classification type and a Long
 * number beside a generated key. Identity, hash and text form are all taken from that key alone.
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
@Table(name = "importacao_bi")
public class ImportacaoBi implements Serializable {

    /**
     * Both tipoClassificacaoBI and numeroBI are wrappers, so an unset value is null and can be
     * told apart from 0.
     */
    @Column(name = "tipo_classificacao_bi")
    private Short tipoClassificacaoBI;

    @Column(name = "numero_bi")
    private Long numeroBI;

    @Id
    @GeneratedValue
    @Column(name = "id_importacao_bi")
    private Long identificador;

    public Short getTipoClassificacaoBI() {
        return tipoClassificacaoBI;
    }

    public void setTipoClassificacaoBI(Short tipoClassificacaoBI) {
        this.tipoClassificacaoBI = tipoClassificacaoBI;
    }

    public Long getNumeroBI() {
        return numeroBI;
    }

    public void setNumeroBI(Long numeroBI) {
        this.numeroBI = numeroBI;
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
        if (!(obj instanceof ImportacaoBi)) {
            return false;
        }
        // A null key never matches another instance, so two unsaved records are unequal even when
        // their type and number agree.
        return identificador != null && identificador.equals(((ImportacaoBi) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, e.g. "15" for key 15, and prints "null" before the record is persisted.
        return String.valueOf(identificador);
    }
}
