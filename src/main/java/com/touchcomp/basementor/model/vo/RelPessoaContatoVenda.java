/*
 * Maps rel_pessoa_contato_venda, which links one RelPessoaContato to a VendaServicosTouch and an
 * ItemOutrosServicosApuracao, with a total time value. Every reference is a lazy many-to-one held
 * on this side. As shown, RelPessoaContato has no collection mapped back to these rows, so they
 * are not cascaded from it and must be saved and removed on their own. Equality and hashing use
 * only the generated identificador.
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
@Table(name = "rel_pessoa_contato_venda")
public class RelPessoaContatoVenda implements Serializable {

    /**
     * Its join column name is id_item_outros_servicos_apuraca, not the full field name, so queries
     * must use that name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_outros_servicos_apuraca")
    private ItemOutrosServicosApuracao itemOutrosServicosApuracao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_venda_servicos_touch")
    private VendaServicosTouch vendaServicosTouch;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rel_pessoa_contato")
    private RelPessoaContato relPessoaContato;

    /**
     * Stored as given in a Double column; this class does not sum it from the record's logs or
     * check it against them.
     */
    @Column(name = "tempo_total")
    private Double tempoTotal;

    @Id
    @GeneratedValue
    @Column(name = "id_rel_pessoa_contato_venda")
    private Long identificador;

    public ItemOutrosServicosApuracao getItemOutrosServicosApuracao() {
        return itemOutrosServicosApuracao;
    }

    public void setItemOutrosServicosApuracao(ItemOutrosServicosApuracao itemOutrosServicosApuracao) {
        this.itemOutrosServicosApuracao = itemOutrosServicosApuracao;
    }

    public VendaServicosTouch getVendaServicosTouch() {
        return vendaServicosTouch;
    }

    public void setVendaServicosTouch(VendaServicosTouch vendaServicosTouch) {
        this.vendaServicosTouch = vendaServicosTouch;
    }

    public RelPessoaContato getRelPessoaContato() {
        return relPessoaContato;
    }

    public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
        this.relPessoaContato = relPessoaContato;
    }

    public Double getTempoTotal() {
        return tempoTotal;
    }

    public void setTempoTotal(Double tempoTotal) {
        this.tempoTotal = tempoTotal;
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
        if (!(obj instanceof RelPessoaContatoVenda)) {
            return false;
        }
        // Equal only when both ids match, or when comparing the same reference while the id is
        // still null.
        return identificador != null && identificador.equals(((RelPessoaContatoVenda) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Follows the id, so the value is 0 before persist and changes afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
