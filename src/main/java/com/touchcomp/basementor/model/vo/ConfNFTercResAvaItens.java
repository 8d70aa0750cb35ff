/*
 * Maps a row of conf_nf_terc_res_ava_itens, which links a LiberacaoNFTerceirosQualidade and a
 * Produto, both loaded lazily, to a total quantity and a checked quantity. The class stores these
 * values as given, and identity for equals and hashCode is the generated identificador.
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
@Table(name = "conf_nf_terc_res_ava_itens")
public class ConfNFTercResAvaItens implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_liberacao_qualidade")
    private LiberacaoNFTerceirosQualidade liberacaoQualidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Both quantities are nullable Doubles. No check in this class ties quantidadeConferida to
     * quantidadeTotal, so any pair of values, including negatives, is accepted.
     */
    @Column(name = "quantidade_total")
    private Double quantidadeTotal;

    @Column(name = "quantidade_conferida")
    private Double quantidadeConferida;

    @Id
    @GeneratedValue
    @Column(name = "id_conf_nf_terc_res_ava_itens")
    private Long identificador;

    public LiberacaoNFTerceirosQualidade getLiberacaoQualidade() {
        return liberacaoQualidade;
    }

    public void setLiberacaoQualidade(LiberacaoNFTerceirosQualidade liberacaoQualidade) {
        this.liberacaoQualidade = liberacaoQualidade;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public Double getQuantidadeConferida() {
        return quantidadeConferida;
    }

    public void setQuantidadeConferida(Double quantidadeConferida) {
        this.quantidadeConferida = quantidadeConferida;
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
        if (!(obj instanceof ConfNFTercResAvaItens)) {
            return false;
        }
        // Equality holds only for the same object or for a matching non-null id. Equal quantities
        // or the same produto do not make two rows equal.
        return identificador != null && identificador.equals(((ConfNFTercResAvaItens) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An unsaved instance prints as "null", and a saved one prints its numeric id.
        return String.valueOf(identificador);
    }
}
