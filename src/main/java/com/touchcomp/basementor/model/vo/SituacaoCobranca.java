/*
 * JPA entity for table situacao_cobranca storing one Short tipoCobranca code beside its generated
 * key; the key alone drives equality, hashing and toString.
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
@Table(name = "situacao_cobranca")
public class SituacaoCobranca implements Serializable {

    /**
     * Being a nullable wrapper, this reads back as null rather than 0 when the column is unset;
     * this class gives the code no meaning.
     */
    @Column(name = "tipo_cobranca")
    private Short tipoCobranca;

    @Id
    @GeneratedValue
    @Column(name = "id_situacao_cobraca")
    private Long identificador;

    public Short getTipoCobranca() {
        return tipoCobranca;
    }

    public void setTipoCobranca(Short tipoCobranca) {
        this.tipoCobranca = tipoCobranca;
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
        if (!(obj instanceof SituacaoCobranca)) {
            return false;
        }
        // The two are equal only when both ids are non-null and the same, so a fresh instance
        // equals just itself.
        return identificador != null && identificador.equals(((SituacaoCobranca) obj).getIdentificador());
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
