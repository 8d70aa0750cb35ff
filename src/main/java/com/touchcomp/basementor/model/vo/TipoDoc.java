/*
 * Maps tipo_doc as a JPA entity with a name, a code, two numeric settings and an owned list of
 * LancContAdicDocFinanceiro rows joined by their id_tipo_doc column. Cascade and orphan removal
 * make that list part of this entity's lifecycle. Equality and hashing depend only on the
 * generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "tipo_doc")
public class TipoDoc implements Serializable {

    @Column(name = "nome")
    private String nome;

    /**
     * Loaded lazily on first access. The relation is unidirectional, so the id_tipo_doc foreign
     * key in the child table is written from this side, and dropping an item from the list deletes
     * its row.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_doc")
    private List<LancContAdicDocFinanceiro> lancContAdicionais = new ArrayList<>();

    @Column(name = "obrigar_lanc_adicionais")
    private Integer obrigarLancAdicionais;

    @Column(name = "codigo")
    private String codigo;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_doc")
    private Long identificador;

    /**
     * New instances start with ativo set to 1 before any setter runs, so an entity saved without
     * touching this field stores 1.
     */
    @Column(name = "ativo")
    private Short ativo = 1;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public List<LancContAdicDocFinanceiro> getLancContAdicionais() {
        return lancContAdicionais;
    }

    public void setLancContAdicionais(List<LancContAdicDocFinanceiro> lancContAdicionais) {
        this.lancContAdicionais = lancContAdicionais;
    }

    public Integer getObrigarLancAdicionais() {
        return obrigarLancAdicionais;
    }

    public void setObrigarLancAdicionais(Integer obrigarLancAdicionais) {
        this.obrigarLancAdicionais = obrigarLancAdicionais;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    /**
     * Distinct objects compare equal only when both carry the same non-null identifier.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoDoc)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoDoc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * A null name yields an empty string.
     */
    @Override
    public String toString() {
        return nome == null ? "" : nome;
    }
}
