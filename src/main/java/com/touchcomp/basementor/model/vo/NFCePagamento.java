/*
 * Maps one row of nf_ce_pagamento. Each row holds a payment with links to TipoPagamentoNFe,
 * CondicoesPagamento, MeioPagamento and BandeiraTEF, plus scalar columns numeroParcelas,
 * valorLiquido, nrAutorizacao, codigoBandeiraTEF and status. The four entity references load
 * lazily, and the scalars are nullable wrappers. equals, hashCode and toString rely on the
 * generated identificador only.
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
@Table(name = "nf_ce_pagamento")
public class NFCePagamento implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_pagamento_n_fe")
    private TipoPagamentoNFe tipoPagamentoNFe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * Short caps the value at 32767. Nothing here checks that it is positive or that it agrees
     * with condicoesPagamento.
     */
    @Column(name = "numero_parcelas")
    private Short numeroParcelas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    /**
     * Double is binary floating point, so a value such as 0.1 is held approximately, and sums of
     * many payments can drift by tiny fractions.
     */
    @Column(name = "valor_liquido")
    private Double valorLiquido;

    /**
     * The BandeiraTEF reference and the codigoBandeiraTEF text below are separate columns; nothing
     * in this class keeps them consistent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bandeira_tef")
    private BandeiraTEF bandeiraTEF;

    /**
     * Stored as an Integer, so leading zeros are not kept and values above 2147483647 do not fit.
     */
    @Column(name = "nr_autorizacao")
    private Integer nrAutorizacao;

    @Column(name = "codigo_bandeira_tef")
    private String codigoBandeiraTEF;

    /**
     * Nullable Short whose codes are set by callers; this class gives them no meaning.
     */
    @Column(name = "status")
    private Short status;

    @Id
    @GeneratedValue
    @Column(name = "id_nf_ce_pagamento")
    private Long identificador;

    public TipoPagamentoNFe getTipoPagamentoNFe() {
        return tipoPagamentoNFe;
    }

    public void setTipoPagamentoNFe(TipoPagamentoNFe tipoPagamentoNFe) {
        this.tipoPagamentoNFe = tipoPagamentoNFe;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public Short getNumeroParcelas() {
        return numeroParcelas;
    }

    public void setNumeroParcelas(Short numeroParcelas) {
        this.numeroParcelas = numeroParcelas;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public Double getValorLiquido() {
        return valorLiquido;
    }

    public void setValorLiquido(Double valorLiquido) {
        this.valorLiquido = valorLiquido;
    }

    public BandeiraTEF getBandeiraTEF() {
        return bandeiraTEF;
    }

    public void setBandeiraTEF(BandeiraTEF bandeiraTEF) {
        this.bandeiraTEF = bandeiraTEF;
    }

    public Integer getNrAutorizacao() {
        return nrAutorizacao;
    }

    public void setNrAutorizacao(Integer nrAutorizacao) {
        this.nrAutorizacao = nrAutorizacao;
    }

    public String getCodigoBandeiraTEF() {
        return codigoBandeiraTEF;
    }

    public void setCodigoBandeiraTEF(String codigoBandeiraTEF) {
        this.codigoBandeiraTEF = codigoBandeiraTEF;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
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
        if (!(obj instanceof NFCePagamento)) {
            return false;
        }
        // Only non-null, equal ids match, so two unsaved payments with identical amounts are not
        // equal.
        return identificador != null && identificador.equals(((NFCePagamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the id, so an unsaved payment prints the text null.
        return String.valueOf(identificador);
    }
}
