/*
 * Stores one status change of a CotacaoCompra in log_cotacao_compra, keeping the status before and
 * after the change, the Usuario and two free-text notes. Both status fields point at the same
 * SituacaoCotacaoCompra table through separate join columns, so one log row can tie together two
 * of its entries as a transition.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "log_cotacao_compra")
public class LogCotacaoCompra implements Serializable {

    /**
     * Lazy reference to the quotation this entry belongs to.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cotacao_compra")
    private CotacaoCompra cotacaoCompra;

    @Id
    @GeneratedValue
    @Column(name = "id_log_cotacao_compra")
    private Long identificador;

    /**
     * Joined on id_situacao_atual, while situacaoAnterior uses id_situacao_anterior; swapping the
     * two setters would invert the recorded transition.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_atual")
    private SituacaoCotacaoCompra situacaoAtual;

    /**
     * Stored in its own large-object column, separate from observacao, and each setter touches
     * only its own column.
     */
    @Lob
    @Column(name = "observacao_usuario")
    private String observacaoUsuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Fetched lazily, only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_anterior")
    private SituacaoCotacaoCompra situacaoAnterior;

    public CotacaoCompra getCotacaoCompra() {
        return cotacaoCompra;
    }

    public void setCotacaoCompra(CotacaoCompra cotacaoCompra) {
        this.cotacaoCompra = cotacaoCompra;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SituacaoCotacaoCompra getSituacaoAtual() {
        return situacaoAtual;
    }

    public void setSituacaoAtual(SituacaoCotacaoCompra situacaoAtual) {
        this.situacaoAtual = situacaoAtual;
    }

    public String getObservacaoUsuario() {
        return observacaoUsuario;
    }

    public void setObservacaoUsuario(String observacaoUsuario) {
        this.observacaoUsuario = observacaoUsuario;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public SituacaoCotacaoCompra getSituacaoAnterior() {
        return situacaoAnterior;
    }

    public void setSituacaoAnterior(SituacaoCotacaoCompra situacaoAnterior) {
        this.situacaoAnterior = situacaoAnterior;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogCotacaoCompra)) {
            return false;
        }
        // A record with no key yet equals only itself; otherwise the keys are compared, with the
        // other object's key read through its getter.
        return identificador != null && identificador.equals(((LogCotacaoCompra) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Mirrors equals by hashing only the key, which yields 0 for a null key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints just the key, or the text null for a record not yet saved.
        return String.valueOf(identificador);
    }
}
