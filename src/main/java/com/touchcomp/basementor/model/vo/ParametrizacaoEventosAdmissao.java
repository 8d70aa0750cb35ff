/*
 * Maps table parametrizacao_eventos_admissao: a described setup with a generated key and a list of
 * ItemParametrizacaoEventosAdmissao children. The children own the relation through their
 * parametrizacao field and are persisted, merged and removed together with this row.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "parametrizacao_eventos_admissao")
public class ParametrizacaoEventosAdmissao implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_parametrizacao_eventos_admis")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Items must point back through parametrizacao, or they are stored without a parent. Removing
     * one from this list deletes it. The list is null on a freshly built instance until it is
     * assigned.
     */
    @OneToMany(mappedBy = "parametrizacao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemParametrizacaoEventosAdmissao> itens;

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

    public List<ItemParametrizacaoEventosAdmissao> getItens() {
        return itens;
    }

    public void setItens(List<ItemParametrizacaoEventosAdmissao> itens) {
        this.itens = itens;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParametrizacaoEventosAdmissao)) {
            return false;
        }
        // Compares keys only, so two unsaved setups with the same description are still different.
        return identificador != null && identificador.equals(((ParametrizacaoEventosAdmissao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash of the key, or 0 when it is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, or "" when it is null.
        return descricao == null ? "" : descricao;
    }
}
