/*
 * Persists, in table tipo_operacao_geracao_faturamen, the pairing of one GeracaoFaturamento with
 * one TipoOperacao. It owns a list of FaturaCte children that is saved and deleted along with it.
 * Equality, hashing and toString all use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "tipo_operacao_geracao_faturamen")
public class TipoOperacaoGeracaoFaturamento implements Serializable {

    /**
     * The FaturaCte side holds the foreign key through its tipoOperacaoGeracaoFatur field, so a
     * child added here must also point back to this entity for the link to be written. With
     * cascade ALL and orphanRemoval, persisting or removing this row does the same to its
     * children, and a child dropped from the list is deleted.
     */
    @OneToMany(mappedBy = "tipoOperacaoGeracaoFatur", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<FaturaCte> faturaCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_geracao_faturamento")
    private GeracaoFaturamento geracaoFaturamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_operacao")
    private TipoOperacao tipoOperacao;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_operacao_geracao_fatura")
    private Long identificador;

    public List<FaturaCte> getFaturaCte() {
        return faturaCte;
    }

    public void setFaturaCte(List<FaturaCte> faturaCte) {
        this.faturaCte = faturaCte;
    }

    public GeracaoFaturamento getGeracaoFaturamento() {
        return geracaoFaturamento;
    }

    public void setGeracaoFaturamento(GeracaoFaturamento geracaoFaturamento) {
        this.geracaoFaturamento = geracaoFaturamento;
    }

    public TipoOperacao getTipoOperacao() {
        return tipoOperacao;
    }

    public void setTipoOperacao(TipoOperacao tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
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
        if (!(obj instanceof TipoOperacaoGeracaoFaturamento)) {
            return false;
        }
        // Compares ids only, so the list contents and the two links never affect equality.
        return identificador != null && identificador.equals(((TipoOperacaoGeracaoFaturamento) obj).getIdentificador());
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
