/*
 * Persists one depreciacao_bem row holding two Double amounts, a lazy BemTipoDepreciacao link, a
 * LoteContabil and a LancamentoCtbGerencial that it cascades to, and a list of
 * DeprBemMovBemSpedPisCofins children. Persisting or removing the row carries the operation to the
 * lote, the lancamento and every child, and each child carries it on to its own
 * MovBemSpedPisCofins. Equality, hash and text form depend only on the generated key.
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
@Table(name = "depreciacao_bem")
public class DepreciacaoBem implements Serializable {

    /**
     * Boxed Double, so null rather than 0.0 means no value was set; arithmetic on it must check
     * for null first.
     */
    @Column(name = "valor_depreciacao")
    private Double valorDepreciacao;

    /**
     * Held separately from valorDepreciacao; nothing here adds the two or checks one against the
     * other.
     */
    @Column(name = "valor_deprec_acelerada")
    private Double valorDeprecAcelerada;

    /**
     * Lazily fetched with no cascade, so the BemTipoDepreciacao must already exist when this row
     * is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bem_tipo_depreciacao")
    private BemTipoDepreciacao bemTipoDepreciacao;

    /**
     * Cascade ALL on a many-to-one: saving this row saves a new LoteContabil with it, and removing
     * this row removes the referenced lote as well.
     */
    @ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    /**
     * Same cascade rule as loteContabil, applied to LancamentoCtbGerencial.
     */
    @ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lancamento_ctb_gerencial")
    private LancamentoCtbGerencial lancamentoCtbGerencial;

    /**
     * Inverse side of DeprBemMovBemSpedPisCofins.depreciacaoBem: each child's field writes the
     * foreign key, cascade ALL carries every operation down, and orphanRemoval deletes a child's
     * row once it leaves this list.
     */
    @OneToMany(mappedBy = "depreciacaoBem", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DeprBemMovBemSpedPisCofins> movBemSpedPisCofins;

    @Id
    @GeneratedValue
    @Column(name = "id_depreciacao_bem")
    private Long identificador;

    public Double getValorDepreciacao() {
        return valorDepreciacao;
    }

    public void setValorDepreciacao(Double valorDepreciacao) {
        this.valorDepreciacao = valorDepreciacao;
    }

    public Double getValorDeprecAcelerada() {
        return valorDeprecAcelerada;
    }

    public void setValorDeprecAcelerada(Double valorDeprecAcelerada) {
        this.valorDeprecAcelerada = valorDeprecAcelerada;
    }

    public BemTipoDepreciacao getBemTipoDepreciacao() {
        return bemTipoDepreciacao;
    }

    public void setBemTipoDepreciacao(BemTipoDepreciacao bemTipoDepreciacao) {
        this.bemTipoDepreciacao = bemTipoDepreciacao;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public LancamentoCtbGerencial getLancamentoCtbGerencial() {
        return lancamentoCtbGerencial;
    }

    public void setLancamentoCtbGerencial(LancamentoCtbGerencial lancamentoCtbGerencial) {
        this.lancamentoCtbGerencial = lancamentoCtbGerencial;
    }

    public List<DeprBemMovBemSpedPisCofins> getMovBemSpedPisCofins() {
        return movBemSpedPisCofins;
    }

    public void setMovBemSpedPisCofins(List<DeprBemMovBemSpedPisCofins> movBemSpedPisCofins) {
        this.movBemSpedPisCofins = movBemSpedPisCofins;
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
        if (!(obj instanceof DepreciacaoBem)) {
            return false;
        }
        // Key-only equality; amounts and links are ignored, and unsaved rows equal only
        // themselves.
        return identificador != null && identificador.equals(((DepreciacaoBem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for an unsaved row and the key's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, e.g. 21, or null before the row is saved.
        return String.valueOf(identificador);
    }
}
