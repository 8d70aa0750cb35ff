/*
 * JPA entity for table secf_tabela_dinamica, holding code and description pairs grouped by a tipo
 * text, with no associations. equals and hashCode follow the generated id. toString shows code and
 * description when a code exists and falls back to the id.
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
@Table(name = "secf_tabela_dinamica")
public class SecfTabelaDinamica implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_secf_tabela_dinamica")
    private Long identificador;

    /**
     * No length is given for tipo, while codigo and descricao are capped at 20 and 250 characters.
     */
    @Column(name = "tipo")
    private String tipo;

    @Column(name = "codigo", length = 20)
    private String codigo;

    @Column(name = "descricao", length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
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

    /**
     * Equal only with the same non-null id, so two new instances differ unless identical.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfTabelaDinamica)) {
            return false;
        }
        return identificador != null && identificador.equals(((SecfTabelaDinamica) obj).getIdentificador());
    }

    /**
     * 0 while the id is null, so the hash changes at persist.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * When codigo is set, descricao is appended as is, so "7" with a null descricao gives "7 -
     * null". When codigo is null the id is shown instead, or "null" for an unsaved row.
     */
    @Override
    public String toString() {
        return codigo != null ? codigo + " - " + descricao : String.valueOf(identificador);
    }
}
