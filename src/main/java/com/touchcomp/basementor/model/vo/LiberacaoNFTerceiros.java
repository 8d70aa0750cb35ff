/*
 * JPA entity for table liberacao_nf_terceiros, the central record for one NotaFiscalTerceiros,
 * pointing to up to four separate records: a ConferenciaNFTerceiros in liberacaoEstoque, and a
 * LiberacaoNFTerceirosFinanceiro, a LiberacaoNFTerceirosFiscal and a
 * LiberacaoNFTerceirosQualidade. Each pointer is its own foreign-key column on this table. The
 * Financeiro and Fiscal records also point back through their own liberacaoNota column, so the two
 * directions are stored separately and both must be set.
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
@Table(name = "liberacao_nf_terceiros")
public class LiberacaoNFTerceiros implements Serializable {

    /**
     * Lazy like every link here; each getter returns a proxy that needs an open session before its
     * fields are read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_terceiros")
    private NotaFiscalTerceiros notaTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_liberacao_estoque")
    private ConferenciaNFTerceiros liberacaoEstoque;

    @Id
    @GeneratedValue
    @Column(name = "id_liberacao_nf_terceiros")
    private Long identificador;

    /**
     * Not mappedBy: LiberacaoNFTerceirosFinanceiro.liberacaoNota is a separate column, so linking
     * both ways takes setLiberacaoFinanceira here and setLiberacaoNota there.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_liberacao_financeira")
    private LiberacaoNFTerceirosFinanceiro liberacaoFinanceira;

    /**
     * Same two-column arrangement as liberacaoFinanceira, with
     * LiberacaoNFTerceirosFiscal.liberacaoNota as the back link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_liberacao_fiscal")
    private LiberacaoNFTerceirosFiscal liberacaoFiscal;

    /**
     * None of the five links cascades, so a new record assigned here has to be persisted on its
     * own, whereas saving a LiberacaoNFTerceirosFinanceiro or LiberacaoNFTerceirosFiscal carries
     * the save on to this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_liberacao_qualidade")
    private LiberacaoNFTerceirosQualidade liberacaoQualidade;

    /**
     * Nullable Short; this class defines no values for it.
     */
    @Column(name = "conferida_totalmente")
    private Short conferidaTotalmente;

    public NotaFiscalTerceiros getNotaTerceiros() {
        return notaTerceiros;
    }

    public void setNotaTerceiros(NotaFiscalTerceiros notaTerceiros) {
        this.notaTerceiros = notaTerceiros;
    }

    public ConferenciaNFTerceiros getLiberacaoEstoque() {
        return liberacaoEstoque;
    }

    public void setLiberacaoEstoque(ConferenciaNFTerceiros liberacaoEstoque) {
        this.liberacaoEstoque = liberacaoEstoque;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LiberacaoNFTerceirosFinanceiro getLiberacaoFinanceira() {
        return liberacaoFinanceira;
    }

    public void setLiberacaoFinanceira(LiberacaoNFTerceirosFinanceiro liberacaoFinanceira) {
        this.liberacaoFinanceira = liberacaoFinanceira;
    }

    public LiberacaoNFTerceirosFiscal getLiberacaoFiscal() {
        return liberacaoFiscal;
    }

    public void setLiberacaoFiscal(LiberacaoNFTerceirosFiscal liberacaoFiscal) {
        this.liberacaoFiscal = liberacaoFiscal;
    }

    public LiberacaoNFTerceirosQualidade getLiberacaoQualidade() {
        return liberacaoQualidade;
    }

    public void setLiberacaoQualidade(LiberacaoNFTerceirosQualidade liberacaoQualidade) {
        this.liberacaoQualidade = liberacaoQualidade;
    }

    public Short getConferidaTotalmente() {
        return conferidaTotalmente;
    }

    public void setConferidaTotalmente(Short conferidaTotalmente) {
        this.conferidaTotalmente = conferidaTotalmente;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiberacaoNFTerceiros)) {
            return false;
        }
        return identificador != null && identificador.equals(((LiberacaoNFTerceiros) obj).getIdentificador());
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
