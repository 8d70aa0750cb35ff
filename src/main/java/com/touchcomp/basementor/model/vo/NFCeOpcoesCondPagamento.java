/*
 * Maps one row of nf_ce_opcoes_cond_pagamento, linking an NFCeOpcoes record to a
 * CondicoesPagamento and storing an ativo flag. Both references load lazily. equals and hashCode
 * rest only on the generated identificador, so two instances match only once they share an
 * assigned id.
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
@Table(name = "nf_ce_opcoes_cond_pagamento")
public class NFCeOpcoesCondPagamento implements Serializable {

    /**
     * Nullable Short code, stored as is; nothing in this class reads or restricts its value.
     */
    @Column(name = "ativo")
    private Short ativo;

    /**
     * Lazy proxy, so the linked NFCeOpcoes must be read while the persistence context that loaded
     * this row is still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nfce_opcoes")
    private NFCeOpcoes nfceOpcoes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    @Id
    @GeneratedValue
    @Column(name = "id_nf_ce_opcoes_cond_pagamento")
    private Long identificador;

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
        if (!(obj instanceof NFCeOpcoesCondPagamento)) {
            return false;
        }
        // An unsaved instance has a null id, so it equals only itself, even against another
        // unsaved copy with the same links.
        return identificador != null && identificador.equals(((NFCeOpcoesCondPagamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    public NFCeOpcoes getNfceOpcoes() {
        return nfceOpcoes;
    }

    public void setNfceOpcoes(NFCeOpcoes nfceOpcoes) {
        this.nfceOpcoes = nfceOpcoes;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

}
