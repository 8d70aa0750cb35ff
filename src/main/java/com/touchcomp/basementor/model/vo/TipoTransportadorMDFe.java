/*
 * Maps tipo_transportador_md_fe rows to an entity with an integer codigo, a generated key and a
 * description. Equality and hashing go by the key, and toString combines codigo and description.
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
@Table(name = "tipo_transportador_md_fe")
public class TipoTransportadorMDFe implements Serializable {

    @Column(name = "codigo")
    private Integer codigo;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_transportador_md_fe")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoTransportadorMDFe)) {
            return false;
        }
        // The instanceof check above already rejects null, and here both keys must be non-null and
        // equal.
        return identificador != null && identificador.equals(((TipoTransportadorMDFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until a key is assigned, after which the hash changes.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Concatenation turns null fields into the text "null", so codigo 1 with no description
        // gives "1 - null".
        return codigo + " - " + descricao;
    }
}
