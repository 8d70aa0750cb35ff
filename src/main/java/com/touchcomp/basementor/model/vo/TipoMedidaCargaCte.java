/*
 * Persists a described kind of load measure in table tipo_medida_carga_cte, tied to one
 * UnidadeMedidaCte row and carrying a short value in column variacao_doc_cte. Equality and hashing
 * rest only on the generated key, and toString returns the description or an empty string.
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
@Table(name = "tipo_medida_carga_cte")
public class TipoMedidaCargaCte implements Serializable {

    /**
     * Lazily fetched, so the referenced UnidadeMedidaCte may be loaded only when first accessed,
     * and reading it after the persistence context closes can fail. Many rows may point at the
     * same unit.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_medida_cte")
    private UnidadeMedidaCte unidadeMedidaCte;

    /**
     * Stored as a Short that this class never reads or interprets.
     */
    @Column(name = "variacao_doc_cte")
    private Short variacaoDocCte;

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_medida_carga_cte")
    private Long identificador;

    public UnidadeMedidaCte getUnidadeMedidaCte() {
        return unidadeMedidaCte;
    }

    public void setUnidadeMedidaCte(UnidadeMedidaCte unidadeMedidaCte) {
        this.unidadeMedidaCte = unidadeMedidaCte;
    }

    public Short getVariacaoDocCte() {
        return variacaoDocCte;
    }

    public void setVariacaoDocCte(Short variacaoDocCte) {
        this.variacaoDocCte = variacaoDocCte;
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
        if (!(obj instanceof TipoMedidaCargaCte)) {
            return false;
        }
        // Two instances with the same description and unit but distinct or missing ids are not
        // equal.
        return identificador != null && identificador.equals(((TipoMedidaCargaCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
