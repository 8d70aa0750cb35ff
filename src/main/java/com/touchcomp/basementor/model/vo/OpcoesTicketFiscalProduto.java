/*
 * JPA entity stored in opcoes_ticket_fiscal_produto that places references to a Produto, a
 * GradeCor, a LoteFabricacao and a CentroEstoque under one OpcoesTicketFiscal. It holds no logic
 * beyond accessors and identity rules, and those rules rest on the generated identificador.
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
@Table(name = "opcoes_ticket_fiscal_produto")
public class OpcoesTicketFiscalProduto implements Serializable {

    /**
     * Every link in this class is fetched lazily, so the referenced data is loaded on first access
     * and is best read while the entity is still managed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_ticket_fiscal")
    private OpcoesTicketFiscal opcoesTicketFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_ticket_fiscal_produto")
    private Long identificador;

    public OpcoesTicketFiscal getOpcoesTicketFiscal() {
        return opcoesTicketFiscal;
    }

    public void setOpcoesTicketFiscal(OpcoesTicketFiscal opcoesTicketFiscal) {
        this.opcoesTicketFiscal = opcoesTicketFiscal;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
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
        if (!(obj instanceof OpcoesTicketFiscalProduto)) {
            return false;
        }
        // Only the same object or a matching non-null ID gives true, so two unsaved instances with
        // null IDs are unequal.
        return identificador != null && identificador.equals(((OpcoesTicketFiscalProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints just the ID, or the text null before one is assigned.
        return String.valueOf(identificador);
    }
}
