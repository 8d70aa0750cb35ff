/*
 * Maps tipo_producao_sped rows, which have two short numeric fields, codigo and tipo, plus a
 * generated key. Equality and hashing use the key, and toString renders codigo as text.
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
@Table(name = "tipo_producao_sped")
public class TipoProducaoSped implements Serializable {

    @Column(name = "codigo")
    private Short codigo;

    @Column(name = "tipo")
    private Short tipo;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_producao_sped")
    private Long identificador;

    public Short getCodigo() {
        return codigo;
    }

    public void setCodigo(Short codigo) {
        this.codigo = codigo;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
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
        if (!(obj instanceof TipoProducaoSped)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoProducaoSped) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null key, so the hash changes when the row is persisted and receives its
        // key, and an unsaved instance put into a HashSet beforehand is no longer found there.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A codigo of 5 prints as "5", and a null codigo prints as an empty string rather than
        // "null".
        return codigo == null ? "" : String.valueOf(codigo);
    }
}
