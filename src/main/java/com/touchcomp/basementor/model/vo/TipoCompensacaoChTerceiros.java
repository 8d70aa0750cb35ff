/*
 * Maps the tipo_compensacao_ch_terceiros table to a JPA entity holding a Short code, a description
 * and a generated identifier; equality follows the identifier and the text form is the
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
@Table(name = "tipo_compensacao_ch_terceiros")
public class TipoCompensacaoChTerceiros implements Serializable {

    @Column(name = "codigo")
    private Short codigo;

    /**
     * The length of 50 is used when the schema is generated; this class does not trim or reject
     * longer text itself.
     */
    @Column(name = "descricao", length = 50)
    private String descricao;

    /**
     * The column name id_tipo_compensacao_ch_terceiro drops the final s of the table name and must
     * match the database as written.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_tipo_compensacao_ch_terceiro")
    private Long identificador;

    public Short getCodigo() {
        return codigo;
    }

    public void setCodigo(Short codigo) {
        this.codigo = codigo;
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
        if (!(obj instanceof TipoCompensacaoChTerceiros)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoCompensacaoChTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description only, without the code, and null when none is set.
        return descricao;
    }
}
