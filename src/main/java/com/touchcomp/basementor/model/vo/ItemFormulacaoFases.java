/*
 * Maps a row of item_formulacao_fases, which ties one FaseProdutiva to a FormulacaoFases and holds
 * a list of ItemFormFasesProdutivas through a join table. Identity rests only on the generated
 * identificador, used the same way by equals, hashCode and toString.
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
@Table(name = "item_formulacao_fases")
public class ItemFormulacaoFases implements Serializable {

    /**
     * This side owns the association, so adding or removing elements rewrites rows in
     * item_formulacao_itens_form_fase at flush. No cascade is set, so each element must already be
     * persisted. The list is null on a new instance until it is set or loaded.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "item_formulacao_itens_form_fase", joinColumns = @JoinColumn(name = "id_item_formulacao_fases"), inverseJoinColumns = @JoinColumn(name = "id_item_form_fases_produtiva_r"))
    private List<ItemFormFasesProdutivas> itensFormFasesProdutivas;

    /**
     * Lazy, so the owning FormulacaoFases is loaded only when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_formulacao_fases")
    private FormulacaoFases formulacaoFases;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fase_produtiva")
    private FaseProdutiva faseProdutiva;

    @Id
    @GeneratedValue
    @Column(name = "id_item_formulacao_fases")
    private Long identificador;

    public List<ItemFormFasesProdutivas> getItensFormFasesProdutivas() {
        return itensFormFasesProdutivas;
    }

    public void setItensFormFasesProdutivas(List<ItemFormFasesProdutivas> itensFormFasesProdutivas) {
        this.itensFormFasesProdutivas = itensFormFasesProdutivas;
    }

    public FormulacaoFases getFormulacaoFases() {
        return formulacaoFases;
    }

    public void setFormulacaoFases(FormulacaoFases formulacaoFases) {
        this.formulacaoFases = formulacaoFases;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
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
        if (!(obj instanceof ItemFormulacaoFases)) {
            return false;
        }
        // Unsaved instances with null ids are equal only to themselves.
        return identificador != null && identificador.equals(((ItemFormulacaoFases) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 when the id is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
