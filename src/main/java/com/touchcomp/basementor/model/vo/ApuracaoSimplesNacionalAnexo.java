/*
 * Maps a row of apuracao_simples_nacional_anexo as a JPA entity that ties an AnexoSimplesNacional
 * to a stored aliquota, a stored total and a cascaded list of ApuracaoSimplesNacionalItem rows.
 * Beside these it keeps two parallel blocks of per-tax data for IRPJ, CSLL, Cofins, Pis, CPP, ISS,
 * IPI and ICMS: a percentage, an amount and a Short faixa for each, then the same twenty-four
 * fields again with a Sub suffix. The class does no arithmetic: every value is stored and returned
 * exactly as set, and equality, hashing and the text form follow the generated identificador
 * alone.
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
@Table(name = "apuracao_simples_nacional_anexo")
public class ApuracaoSimplesNacionalAnexo implements Serializable {

    /**
     * Column id_apuracao_simples_nacional_an is the natural column name cut to 31 characters. The
     * value is generated on persist and is null before that.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_simples_nacional_an")
    private Long identificador;

    /**
     * A lazy many-to-one written to id_anexo_simples_nacional; the provider may defer loading the
     * anexo until it is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_anexo_simples_nacional")
    private AnexoSimplesNacional anexoSimplesNacional;

    /**
     * A nullable Double. Nothing here relates it to the per-tax percentages or to
     * valorSimplesNacional, so any such link has to be kept by the code that sets them.
     */
    @Column(name = "aliquota")
    private Double aliquota;

    /**
     * This total is stored as given and is not summed from the valor_ fields or from the items by
     * this class.
     */
    @Column(name = "valor_simples_nacional")
    private Double valorSimplesNacional;

    /**
     * The inverse side, mapped by ApuracaoSimplesNacionalItem.apuracaoSimplesNacionalAnexo, so an
     * item is linked only when its own field points here. Cascade ALL saves and deletes items with
     * this row, and orphanRemoval deletes an item removed from the list.
     */
    @OneToMany(mappedBy = "apuracaoSimplesNacionalAnexo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoSimplesNacionalItem> itens;

    /**
     * The percentage block holds one Double per tax, each in its own perc_ column, in the order
     * IRPJ, CSLL, Cofins, Pis, CPP, ISS, IPI, ICMS; a null means unset, not zero.
     */
    @Column(name = "perc_irpj")
    private Double percIRPJ;

    @Column(name = "perc_csll")
    private Double percCSLL;

    @Column(name = "perc_cofins")
    private Double percCofins;

    @Column(name = "perc_pis")
    private Double percPis;

    @Column(name = "perc_cpp")
    private Double percCPP;

    @Column(name = "perc_iss")
    private Double percISS;

    @Column(name = "perc_ipi")
    private Double percIPI;

    @Column(name = "perc_icms")
    private Double percICMS;

    /**
     * The amount block follows the same tax order in valor_ columns, and each amount is
     * independent of the matching percentage.
     */
    @Column(name = "valor_irpj")
    private Double valorIRPJ;

    @Column(name = "valor_csll")
    private Double valorCSLL;

    @Column(name = "valor_cofins")
    private Double valorCofins;

    @Column(name = "valor_pis")
    private Double valorPis;

    @Column(name = "valor_cpp")
    private Double valorCPP;

    @Column(name = "valor_iss")
    private Double valorISS;

    @Column(name = "valor_ipi")
    private Double valorIPI;

    @Column(name = "valor_icms")
    private Double valorICMS;

    /**
     * The faixa block is stored as Short, a nullable small integer from -32768 to 32767, in faixa_
     * columns.
     */
    @Column(name = "faixa_irpj")
    private Short faixaIRPJ;

    @Column(name = "faixa_csll")
    private Short faixaCSLL;

    @Column(name = "faixa_cofins")
    private Short faixaCofins;

    @Column(name = "faixa_pis")
    private Short faixaPis;

    @Column(name = "faixa_cpp")
    private Short faixaCPP;

    @Column(name = "faixa_iss")
    private Short faixaISS;

    @Column(name = "faixa_ipi")
    private Short faixaIPI;

    @Column(name = "faixa_icms")
    private Short faixaICMS;

    /**
     * The second percentage block has the same taxes and order, with a _sub suffix on each column
     * name. It is stored apart from the block above, so changing one never updates the other.
     */
    @Column(name = "perc_irpj_sub")
    private Double percIRPJSub;

    @Column(name = "perc_csll_sub")
    private Double percCSLLSub;

    @Column(name = "perc_cofins_sub")
    private Double percCofinsSub;

    @Column(name = "perc_pis_sub")
    private Double percPisSub;

    @Column(name = "perc_cpp_sub")
    private Double percCPPSub;

    @Column(name = "perc_iss_sub")
    private Double percISSSub;

    @Column(name = "perc_ipi_sub")
    private Double percIPISub;

    @Column(name = "perc_icms_sub")
    private Double percICMSSub;

    /**
     * The second amount block, in valor_*_sub columns, is kept separately from the plain valor_
     * block.
     */
    @Column(name = "valor_irpj_sub")
    private Double valorIRPJSub;

    @Column(name = "valor_csll_sub")
    private Double valorCSLLSub;

    @Column(name = "valor_cofins_sub")
    private Double valorCofinsSub;

    @Column(name = "valor_pis_sub")
    private Double valorPisSub;

    @Column(name = "valor_cpp_sub")
    private Double valorCPPSub;

    @Column(name = "valor_iss_sub")
    private Double valorISSSub;

    @Column(name = "valor_ipi_sub")
    private Double valorIPISub;

    @Column(name = "valor_icms_sub")
    private Double valorICMSSub;

    /**
     * The second faixa block, in faixa_*_sub columns, is also Short and nullable.
     */
    @Column(name = "faixa_irpj_sub")
    private Short faixaIRPJSub;

    @Column(name = "faixa_csll_sub")
    private Short faixaCSLLSub;

    @Column(name = "faixa_cofins_sub")
    private Short faixaCofinsSub;

    @Column(name = "faixa_pis_sub")
    private Short faixaPisSub;

    @Column(name = "faixa_cpp_sub")
    private Short faixaCPPSub;

    @Column(name = "faixa_iss_sub")
    private Short faixaISSSub;

    @Column(name = "faixa_ipi_sub")
    private Short faixaIPISub;

    @Column(name = "faixa_icms_sub")
    private Short faixaICMSSub;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Touching the returned anexo may trigger a lazy load.
     */
    public AnexoSimplesNacional getAnexoSimplesNacional() {
        return anexoSimplesNacional;
    }

    public void setAnexoSimplesNacional(AnexoSimplesNacional anexoSimplesNacional) {
        this.anexoSimplesNacional = anexoSimplesNacional;
    }

    public Double getAliquota() {
        return aliquota;
    }

    public void setAliquota(Double aliquota) {
        this.aliquota = aliquota;
    }

    public Double getValorSimplesNacional() {
        return valorSimplesNacional;
    }

    public void setValorSimplesNacional(Double valorSimplesNacional) {
        this.valorSimplesNacional = valorSimplesNacional;
    }

    public List<ApuracaoSimplesNacionalItem> getItens() {
        return itens;
    }

    /**
     * Replaces the whole list reference; new items still need their back reference set to this row
     * to be linked on save.
     */
    public void setItens(List<ApuracaoSimplesNacionalItem> itens) {
        this.itens = itens;
    }

    /**
     * The Double getters return the stored wrapper, so an unset perc reads null, and assigning it
     * to a double throws NullPointerException.
     */
    public Double getPercIRPJ() {
        return percIRPJ;
    }

    /**
     * The setters accept null, which becomes SQL NULL in the column on the next flush.
     */
    public void setPercIRPJ(Double percIRPJ) {
        this.percIRPJ = percIRPJ;
    }

    public Double getPercCSLL() {
        return percCSLL;
    }

    public void setPercCSLL(Double percCSLL) {
        this.percCSLL = percCSLL;
    }

    public Double getPercCofins() {
        return percCofins;
    }

    public void setPercCofins(Double percCofins) {
        this.percCofins = percCofins;
    }

    public Double getPercPis() {
        return percPis;
    }

    public void setPercPis(Double percPis) {
        this.percPis = percPis;
    }

    public Double getPercCPP() {
        return percCPP;
    }

    public void setPercCPP(Double percCPP) {
        this.percCPP = percCPP;
    }

    public Double getPercISS() {
        return percISS;
    }

    public void setPercISS(Double percISS) {
        this.percISS = percISS;
    }

    public Double getPercIPI() {
        return percIPI;
    }

    public void setPercIPI(Double percIPI) {
        this.percIPI = percIPI;
    }

    public Double getPercICMS() {
        return percICMS;
    }

    public void setPercICMS(Double percICMS) {
        this.percICMS = percICMS;
    }

    public Double getValorIRPJ() {
        return valorIRPJ;
    }

    public void setValorIRPJ(Double valorIRPJ) {
        this.valorIRPJ = valorIRPJ;
    }

    public Double getValorCSLL() {
        return valorCSLL;
    }

    public void setValorCSLL(Double valorCSLL) {
        this.valorCSLL = valorCSLL;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    public Double getValorCPP() {
        return valorCPP;
    }

    public void setValorCPP(Double valorCPP) {
        this.valorCPP = valorCPP;
    }

    public Double getValorISS() {
        return valorISS;
    }

    public void setValorISS(Double valorISS) {
        this.valorISS = valorISS;
    }

    public Double getValorIPI() {
        return valorIPI;
    }

    public void setValorIPI(Double valorIPI) {
        this.valorIPI = valorIPI;
    }

    public Double getValorICMS() {
        return valorICMS;
    }

    public void setValorICMS(Double valorICMS) {
        this.valorICMS = valorICMS;
    }

    /**
     * Returns a Short that is null when unset, and unboxing it to short then throws
     * NullPointerException.
     */
    public Short getFaixaIRPJ() {
        return faixaIRPJ;
    }

    /**
     * Takes a Short, so an int literal must be cast, as in setFaixaIRPJ((short) 2); passing a
     * plain 2 does not compile.
     */
    public void setFaixaIRPJ(Short faixaIRPJ) {
        this.faixaIRPJ = faixaIRPJ;
    }

    public Short getFaixaCSLL() {
        return faixaCSLL;
    }

    public void setFaixaCSLL(Short faixaCSLL) {
        this.faixaCSLL = faixaCSLL;
    }

    public Short getFaixaCofins() {
        return faixaCofins;
    }

    public void setFaixaCofins(Short faixaCofins) {
        this.faixaCofins = faixaCofins;
    }

    public Short getFaixaPis() {
        return faixaPis;
    }

    public void setFaixaPis(Short faixaPis) {
        this.faixaPis = faixaPis;
    }

    public Short getFaixaCPP() {
        return faixaCPP;
    }

    public void setFaixaCPP(Short faixaCPP) {
        this.faixaCPP = faixaCPP;
    }

    public Short getFaixaISS() {
        return faixaISS;
    }

    public void setFaixaISS(Short faixaISS) {
        this.faixaISS = faixaISS;
    }

    public Short getFaixaIPI() {
        return faixaIPI;
    }

    public void setFaixaIPI(Short faixaIPI) {
        this.faixaIPI = faixaIPI;
    }

    public Short getFaixaICMS() {
        return faixaICMS;
    }

    public void setFaixaICMS(Short faixaICMS) {
        this.faixaICMS = faixaICMS;
    }

    public Double getPercIRPJSub() {
        return percIRPJSub;
    }

    public void setPercIRPJSub(Double percIRPJSub) {
        this.percIRPJSub = percIRPJSub;
    }

    public Double getPercCSLLSub() {
        return percCSLLSub;
    }

    public void setPercCSLLSub(Double percCSLLSub) {
        this.percCSLLSub = percCSLLSub;
    }

    public Double getPercCofinsSub() {
        return percCofinsSub;
    }

    public void setPercCofinsSub(Double percCofinsSub) {
        this.percCofinsSub = percCofinsSub;
    }

    public Double getPercPisSub() {
        return percPisSub;
    }

    public void setPercPisSub(Double percPisSub) {
        this.percPisSub = percPisSub;
    }

    public Double getPercCPPSub() {
        return percCPPSub;
    }

    public void setPercCPPSub(Double percCPPSub) {
        this.percCPPSub = percCPPSub;
    }

    public Double getPercISSSub() {
        return percISSSub;
    }

    public void setPercISSSub(Double percISSSub) {
        this.percISSSub = percISSSub;
    }

    public Double getPercIPISub() {
        return percIPISub;
    }

    public void setPercIPISub(Double percIPISub) {
        this.percIPISub = percIPISub;
    }

    public Double getPercICMSSub() {
        return percICMSSub;
    }

    public void setPercICMSSub(Double percICMSSub) {
        this.percICMSSub = percICMSSub;
    }

    public Double getValorIRPJSub() {
        return valorIRPJSub;
    }

    /**
     * Updates only the Sub amount and leaves valorIRPJ untouched.
     */
    public void setValorIRPJSub(Double valorIRPJSub) {
        this.valorIRPJSub = valorIRPJSub;
    }

    public Double getValorCSLLSub() {
        return valorCSLLSub;
    }

    public void setValorCSLLSub(Double valorCSLLSub) {
        this.valorCSLLSub = valorCSLLSub;
    }

    public Double getValorCofinsSub() {
        return valorCofinsSub;
    }

    public void setValorCofinsSub(Double valorCofinsSub) {
        this.valorCofinsSub = valorCofinsSub;
    }

    public Double getValorPisSub() {
        return valorPisSub;
    }

    public void setValorPisSub(Double valorPisSub) {
        this.valorPisSub = valorPisSub;
    }

    public Double getValorCPPSub() {
        return valorCPPSub;
    }

    public void setValorCPPSub(Double valorCPPSub) {
        this.valorCPPSub = valorCPPSub;
    }

    public Double getValorISSSub() {
        return valorISSSub;
    }

    public void setValorISSSub(Double valorISSSub) {
        this.valorISSSub = valorISSSub;
    }

    public Double getValorIPISub() {
        return valorIPISub;
    }

    public void setValorIPISub(Double valorIPISub) {
        this.valorIPISub = valorIPISub;
    }

    public Double getValorICMSSub() {
        return valorICMSSub;
    }

    public void setValorICMSSub(Double valorICMSSub) {
        this.valorICMSSub = valorICMSSub;
    }

    /**
     * The same null rule holds for the Sub faixa values.
     */
    public Short getFaixaIRPJSub() {
        return faixaIRPJSub;
    }

    /**
     * The same cast applies here, as in setFaixaIRPJSub((short) 1).
     */
    public void setFaixaIRPJSub(Short faixaIRPJSub) {
        this.faixaIRPJSub = faixaIRPJSub;
    }

    public Short getFaixaCSLLSub() {
        return faixaCSLLSub;
    }

    public void setFaixaCSLLSub(Short faixaCSLLSub) {
        this.faixaCSLLSub = faixaCSLLSub;
    }

    public Short getFaixaCofinsSub() {
        return faixaCofinsSub;
    }

    public void setFaixaCofinsSub(Short faixaCofinsSub) {
        this.faixaCofinsSub = faixaCofinsSub;
    }

    public Short getFaixaPisSub() {
        return faixaPisSub;
    }

    public void setFaixaPisSub(Short faixaPisSub) {
        this.faixaPisSub = faixaPisSub;
    }

    public Short getFaixaCPPSub() {
        return faixaCPPSub;
    }

    public void setFaixaCPPSub(Short faixaCPPSub) {
        this.faixaCPPSub = faixaCPPSub;
    }

    public Short getFaixaISSSub() {
        return faixaISSSub;
    }

    public void setFaixaISSSub(Short faixaISSSub) {
        this.faixaISSSub = faixaISSSub;
    }

    public Short getFaixaIPISub() {
        return faixaIPISub;
    }

    public void setFaixaIPISub(Short faixaIPISub) {
        this.faixaIPISub = faixaIPISub;
    }

    public Short getFaixaICMSSub() {
        return faixaICMSSub;
    }

    public void setFaixaICMSSub(Short faixaICMSSub) {
        this.faixaICMSSub = faixaICMSSub;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoSimplesNacionalAnexo)) {
            return false;
        }
        // Matches only a non-null equal id, so rows built but not yet saved are each distinct.
        return identificador != null && identificador.equals(((ApuracaoSimplesNacionalAnexo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Depends on the id alone: the hash is 0 before the id is generated and the Long's hash
        // afterwards, so the value changes across a save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An anexo with id 12 prints 12, and an unsaved one prints null.
        return String.valueOf(identificador);
    }
}
