/*
 * Maps grupo_condicoes_pagamento_rel_c, an entry keyed by its own generated id that points lazily
 * to one CondicoesPagamento. GrupoCondicoesPagamentoRel gathers these entries through a join
 * table.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "grupo_condicoes_pagamento_rel_c")
public class GrupoCondicoesPagamentoRelCond implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * This id column has the same name as the group's id column but lives in this entry's own
     * table. Its value is what the join table's id_grupo_condicoes_pagamento_r column stores.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_grupo_condicoes_pagamento_re")
    private Long identificador;

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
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
        if (!(obj instanceof GrupoCondicoesPagamentoRelCond)) {
            return false;
        }
        // Entries that wrap the same CondicoesPagamento are unequal when their ids differ.
        return identificador != null && identificador.equals(((GrupoCondicoesPagamentoRelCond) obj).getIdentificador());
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
