/*
 * Maps an entry that wraps one LancamentoComissaoRepresentante. It is linked to
 * DevolucaoPedComercio only through that class's join table and holds no reference back to it.
 * Identity is the generated key alone.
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
@Table(name = "devolucao_ped_comercio_lanc_com")
public class DevolucaoPedComercioLancComissao implements Serializable {

    /**
     * Lazy reference stored in id_lancamento_comissao_represen. The mapping marks it neither
     * optional nor required, so it can be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lancamento_comissao_represen")
    private LancamentoComissaoRepresentante lancamentoComissaoRepresentante;

    /**
     * The column name differs from the field name and only the annotation binds them.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_devolucao_ped_comercio_lanc_")
    private Long identificador;

    public LancamentoComissaoRepresentante getLancamentoComissaoRepresentante() {
        return lancamentoComissaoRepresentante;
    }

    public void setLancamentoComissaoRepresentante(LancamentoComissaoRepresentante lancamentoComissaoRepresentante) {
        this.lancamentoComissaoRepresentante = lancamentoComissaoRepresentante;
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
        if (!(obj instanceof DevolucaoPedComercioLancComissao)) {
            return false;
        }
        // Two unsaved entries never compare equal, so both stay distinct even in the same
        // collection.
        return identificador != null && identificador.equals(((DevolucaoPedComercioLancComissao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until a key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
