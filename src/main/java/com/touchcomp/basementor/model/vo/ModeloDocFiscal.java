/*
 * Maps a lookup with code, description and a Short flag column, identified by its generated key.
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
@Table(name = "modelo_doc_fiscal")
public class ModeloDocFiscal implements Serializable {

    @Column(name = "codigo")
    private String codigo;

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_modelo_doc_fiscal")
    private Long identificador;

    /**
     * Short wrapper, so the column can read back as null as well as its numeric values.
     */
    @Column(name = "excluir_devolucao_direto")
    private Short excluirDevolucaoDireto;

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

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getExcluirDevolucaoDireto() {
        return excluirDevolucaoDireto;
    }

    public void setExcluirDevolucaoDireto(Short excluirDevolucaoDireto) {
        this.excluirDevolucaoDireto = excluirDevolucaoDireto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloDocFiscal)) {
            return false;
        }
        // Matches by non-null key only. It reads the other side through its getter, so lazy
        // proxies still compare by key.
        return identificador != null && identificador.equals(((ModeloDocFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The code decides: code "A1" with description "X" gives "A1 - X", code "A1" with no
        // description gives "A1", and a null code gives "" even when a description exists.
        return codigo == null ? "" : codigo + (descricao == null ? "" : " - " + descricao);
    }
}
