/*
 * Maps one sped_pis_cofins_contr_credi_pis row: credit code, origin and period texts, a lazy
 * pessoaSuc reference and thirteen Double amounts. The row hangs off a SpedPisCofins that lists
 * such rows in registros1100. The parent's list is mappedBy this class's spedPisCofins field, so
 * this side writes the link. Identity rests only on the generated identificador.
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
@Table(name = "sped_pis_cofins_contr_credi_pis")
public class SpedPisCofinsControleCreditoPis implements Serializable {

    /**
     * The only place id_sped_pis_cofins is written from. Putting this row into the parent's
     * registros1100 without calling setSpedPisCofins cascades a save with no parent link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_pis_cofins")
    private SpedPisCofins spedPisCofins;

    /**
     * Amounts start null with no default. Unboxing one before it is set throws
     * NullPointerException, and Double arithmetic rounds in binary; for example, 0.1 + 0.2 yields
     * 0.30000000000000004.
     */
    @Column(name = "saldo_cred_fim")
    private Double saldoCredFim;

    /**
     * A plain string with no format check in this class.
     */
    @Column(name = "periodo_apuracao_credito")
    private String periodoApuracaoCredito;

    @Column(name = "origem_credito")
    private String origemCredito;

    /**
     * No cascade here, so the referenced Pessoa must be persisted before this row is flushed. Its
     * fields load lazily inside an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_suc")
    private Pessoa pessoaSuc;

    @Column(name = "codigo_credito")
    private String codigoCredito;

    @Column(name = "valor_credito_apurado")
    private Double valorCreditoApurado;

    @Column(name = "valor_cred_ext_apu")
    private Double valorCredExtApu;

    @Column(name = "valor_cred_desc_pa_ant")
    private Double valorCredDescPaAnt;

    @Column(name = "valor_cred_desc_efd")
    private Double valorCredDescEfd;

    @Column(name = "valor_cred_trans")
    private Double valorCredTrans;

    @Column(name = "valor_cred_out")
    private Double valorCredOut;

    @Column(name = "valor_cred_per_pa_ant")
    private Double valorCredPerPaAnt;

    @Column(name = "valor_cred_per_efd")
    private Double valorCredPerEfd;

    @Column(name = "saldo_cred_dcomp_pa_ant")
    private Double saldoCredDcompPaAnt;

    @Column(name = "valor_cred_dcomp_efd")
    private Double valorCredDcompEfd;

    /**
     * Stored exactly as set, because no method here sums the other amounts into it.
     */
    @Column(name = "valor_total_cred_apu")
    private Double valorTotalCredApu;

    @Column(name = "saldo_cred_disp_efd")
    private Double saldoCredDispEfd;

    /**
     * Null until the provider generates it on persist, and equals, hashCode and toString depend on
     * it alone.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_sped_pis_cofin_cont_cred_pis")
    private Long identificador;

    public SpedPisCofins getSpedPisCofins() {
        // The parent may come back as a lazy proxy, so reading its fields needs an open session.
        return spedPisCofins;
    }

    public void setSpedPisCofins(SpedPisCofins spedPisCofins) {
        this.spedPisCofins = spedPisCofins;
    }

    public Double getSaldoCredFim() {
        return saldoCredFim;
    }

    public void setSaldoCredFim(Double saldoCredFim) {
        this.saldoCredFim = saldoCredFim;
    }

    public String getPeriodoApuracaoCredito() {
        return periodoApuracaoCredito;
    }

    public void setPeriodoApuracaoCredito(String periodoApuracaoCredito) {
        this.periodoApuracaoCredito = periodoApuracaoCredito;
    }

    public String getOrigemCredito() {
        return origemCredito;
    }

    public void setOrigemCredito(String origemCredito) {
        this.origemCredito = origemCredito;
    }

    public Pessoa getPessoaSuc() {
        return pessoaSuc;
    }

    public void setPessoaSuc(Pessoa pessoaSuc) {
        this.pessoaSuc = pessoaSuc;
    }

    public String getCodigoCredito() {
        return codigoCredito;
    }

    public void setCodigoCredito(String codigoCredito) {
        this.codigoCredito = codigoCredito;
    }

    public Double getValorCreditoApurado() {
        return valorCreditoApurado;
    }

    public void setValorCreditoApurado(Double valorCreditoApurado) {
        this.valorCreditoApurado = valorCreditoApurado;
    }

    public Double getValorCredExtApu() {
        return valorCredExtApu;
    }

    public void setValorCredExtApu(Double valorCredExtApu) {
        this.valorCredExtApu = valorCredExtApu;
    }

    public Double getValorCredDescPaAnt() {
        return valorCredDescPaAnt;
    }

    public void setValorCredDescPaAnt(Double valorCredDescPaAnt) {
        this.valorCredDescPaAnt = valorCredDescPaAnt;
    }

    public Double getValorCredDescEfd() {
        return valorCredDescEfd;
    }

    public void setValorCredDescEfd(Double valorCredDescEfd) {
        this.valorCredDescEfd = valorCredDescEfd;
    }

    public Double getValorCredTrans() {
        return valorCredTrans;
    }

    public void setValorCredTrans(Double valorCredTrans) {
        this.valorCredTrans = valorCredTrans;
    }

    public Double getValorCredOut() {
        return valorCredOut;
    }

    public void setValorCredOut(Double valorCredOut) {
        this.valorCredOut = valorCredOut;
    }

    public Double getValorCredPerPaAnt() {
        return valorCredPerPaAnt;
    }

    public void setValorCredPerPaAnt(Double valorCredPerPaAnt) {
        this.valorCredPerPaAnt = valorCredPerPaAnt;
    }

    public Double getValorCredPerEfd() {
        return valorCredPerEfd;
    }

    public void setValorCredPerEfd(Double valorCredPerEfd) {
        this.valorCredPerEfd = valorCredPerEfd;
    }

    public Double getSaldoCredDcompPaAnt() {
        return saldoCredDcompPaAnt;
    }

    public void setSaldoCredDcompPaAnt(Double saldoCredDcompPaAnt) {
        this.saldoCredDcompPaAnt = saldoCredDcompPaAnt;
    }

    public Double getValorCredDcompEfd() {
        return valorCredDcompEfd;
    }

    public void setValorCredDcompEfd(Double valorCredDcompEfd) {
        this.valorCredDcompEfd = valorCredDcompEfd;
    }

    public Double getValorTotalCredApu() {
        return valorTotalCredApu;
    }

    public void setValorTotalCredApu(Double valorTotalCredApu) {
        this.valorTotalCredApu = valorTotalCredApu;
    }

    public Double getSaldoCredDispEfd() {
        return saldoCredDispEfd;
    }

    public void setSaldoCredDispEfd(Double saldoCredDispEfd) {
        this.saldoCredDispEfd = saldoCredDispEfd;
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
        if (!(obj instanceof SpedPisCofinsControleCreditoPis)) {
            return false;
        }
        // Uses the other object's getter so a lazy proxy yields its id, and instanceof lets a
        // proxy subclass match. A null id makes the instance equal only to itself.
        return identificador != null && identificador.equals(((SpedPisCofinsControleCreditoPis) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for the null id of an unsaved row, and the value changes once
        // the id is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns only the id text, or "null" while unsaved, without touching lazy fields.
        return String.valueOf(identificador);
    }
}
