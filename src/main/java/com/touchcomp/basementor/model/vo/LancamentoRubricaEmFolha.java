/*
 * Maps one row of lancamento_rubrica_em_folha with a tipoEvento Short, a lazy TipoCalculoEvento
 * reference and a many-to-many list of ItemLancamentoRubrica rows. That list is joined through
 * lancamento_rubr_lancamentos, a table this entity owns. Only the generated id drives equality,
 * hash and text form.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "lancamento_rubrica_em_folha")
public class LancamentoRubricaEmFolha implements Serializable {

    @Column(name = "tipo_evento")
    private Short tipoEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculoEvento;

    /**
     * This side owns the join table, so each list entry becomes one row pairing
     * id_lancamento_rubrica_em_folha with id_item_lancamento_rubrica_r. No cascade is declared, so
     * the ItemLancamentoRubrica entries must be persisted on their own. Taking an entry out of the
     * list deletes only its link row, not the item. With no order column, the list's order after
     * reload is not tied to insertion order.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "lancamento_rubr_lancamentos", joinColumns = @JoinColumn(name = "id_lancamento_rubrica_em_folha"), inverseJoinColumns = @JoinColumn(name = "id_item_lancamento_rubrica_r"))
    private List<ItemLancamentoRubrica> lancamentos;

    @Id
    @GeneratedValue
    @Column(name = "id_lancamento_rubrica_em_folha")
    private Long identificador;

    public Short getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public List<ItemLancamentoRubrica> getLancamentos() {
        return lancamentos;
    }

    public void setLancamentos(List<ItemLancamentoRubrica> lancamentos) {
        this.lancamentos = lancamentos;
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
        if (!(obj instanceof LancamentoRubricaEmFolha)) {
            return false;
        }
        // A null id matches only the same instance.
        return identificador != null && identificador.equals(((LancamentoRubricaEmFolha) obj).getIdentificador());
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
