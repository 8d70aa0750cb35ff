/*
 * Maps grupo_condicoes_pagamento_rel, a described group that lists GrupoCondicoesPagamentoRelCond
 * entries through the join table grupo_condicoes_condicoes_pagam. Each entry wraps one
 * CondicoesPagamento. The description doubles as the display text.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

@Entity
@Table(name = "grupo_condicoes_pagamento_rel")
public class GrupoCondicoesPagamentoRel implements Serializable {

    /**
     * The owner column is id_grupo_condicoes_pagamento_re and the entry column is
     * id_grupo_condicoes_pagamento_r; they differ by one trailing letter and must stay distinct.
     * Nothing cascades, so entries must be persisted before the group.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "grupo_condicoes_condicoes_pagam", joinColumns = @JoinColumn(name = "id_grupo_condicoes_pagamento_re"), inverseJoinColumns = @JoinColumn(name = "id_grupo_condicoes_pagamento_r"))
    private List<GrupoCondicoesPagamentoRelCond> condicoesPagamento;

    @Id
    @GeneratedValue
    @Column(name = "id_grupo_condicoes_pagamento_re")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    public List<GrupoCondicoesPagamentoRelCond> getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(List<GrupoCondicoesPagamentoRelCond> condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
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
        if (!(obj instanceof GrupoCondicoesPagamentoRel)) {
            return false;
        }
        // Only the id is compared, so two groups with the same description and entries but
        // different ids are unequal.
        return identificador != null && identificador.equals(((GrupoCondicoesPagamentoRel) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null description gives an empty string, so displaying a group never shows "null".
        return descricao == null ? "" : descricao;
    }
}
