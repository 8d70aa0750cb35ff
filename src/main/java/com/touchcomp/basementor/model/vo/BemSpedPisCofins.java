/*
 * Maps one row of bem_sped_pis_cofins, a set of PIS/COFINS fields attached to a Bem: description,
 * identifiers, indicator strings, an acquisition month and value, CST codes, rates, credit base
 * and parcel number. It also holds lazy links to NaturezaBCCredito, PlanoConta, Bem and
 * ProcessoFiscal. Like the other entities it only stores what its setters receive, computing
 * nothing. Identity comes from the generated identificador, which is distinct from the
 * idenBemImobilizado data column.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "bem_sped_pis_cofins")
public class BemSpedPisCofins implements Serializable {

    @Column(name = "descricao_bem_imobilizado")
    private String descricaoBemImobilizado;

    /**
     * Lazy reference, fetched on first access, which may need an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_bc_credito")
    private NaturezaBCCredito naturezaBCCredito;

    /**
     * A plain data column, not the primary key and not generated. It holds whatever Long is set,
     * or null.
     */
    @Column(name = "iden_bem_imobilizado")
    private Long idenBemImobilizado;

    /**
     * The indicator fields are free strings with no length or value check in this class.
     */
    @Column(name = "ind_orig_cred_bem_pis_cofins")
    private String indOrigCredBemPisCofins;

    @Column(name = "ind_util_bem_imobilizado")
    private String indUtilBemImobilizado;

    /**
     * Mapped as a date only, so the time part of the Date is discarded. Nothing here forces the
     * day to a fixed value.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "mes_oper_aquis")
    private Date mesOperAquis;

    /**
     * Amounts are Double wrappers, so null means unset, and unboxing null to a primitive throws
     * NullPointerException.
     */
    @Column(name = "vr_oper_aquis")
    private Double vrOperAquis;

    @Column(name = "parc_oper_nao_bc_cred")
    private Double parcOperNaoBcCred;

    /**
     * CST codes are kept as strings, so any leading zeros survive as typed.
     */
    @Column(name = "cst_pis")
    private String cstPis;

    @Column(name = "cst_cofins")
    private String cstCofins;

    @Column(name = "aliquota_pis")
    private Double aliquotaPis;

    @Column(name = "aliquota_cofins")
    private Double aliquotaCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    /**
     * Stored in this table's id_bem column. It is independent of Bem.bemSpedPisCofins, so setting
     * one side does not update the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bem")
    private Bem bem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_processo_fiscal")
    private ProcessoFiscal processoFiscal;

    @Column(name = "vr_bc_cred")
    private Double vrBcCred;

    /**
     * A Double rather than an integer type, so fractional values are accepted as given.
     */
    @Column(name = "nr_parcela")
    private Double nrParcela;

    /**
     * Primary key, null until the provider assigns it on save. It is unrelated to
     * idenBemImobilizado.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_bem_sped_pis_cofins")
    private Long identificador;

    public String getDescricaoBemImobilizado() {
        return descricaoBemImobilizado;
    }

    public void setDescricaoBemImobilizado(String descricaoBemImobilizado) {
        this.descricaoBemImobilizado = descricaoBemImobilizado;
    }

    public NaturezaBCCredito getNaturezaBCCredito() {
        return naturezaBCCredito;
    }

    public void setNaturezaBCCredito(NaturezaBCCredito naturezaBCCredito) {
        this.naturezaBCCredito = naturezaBCCredito;
    }

    public Long getIdenBemImobilizado() {
        return idenBemImobilizado;
    }

    public void setIdenBemImobilizado(Long idenBemImobilizado) {
        this.idenBemImobilizado = idenBemImobilizado;
    }

    public String getIndOrigCredBemPisCofins() {
        return indOrigCredBemPisCofins;
    }

    public void setIndOrigCredBemPisCofins(String indOrigCredBemPisCofins) {
        this.indOrigCredBemPisCofins = indOrigCredBemPisCofins;
    }

    public String getIndUtilBemImobilizado() {
        return indUtilBemImobilizado;
    }

    public void setIndUtilBemImobilizado(String indUtilBemImobilizado) {
        this.indUtilBemImobilizado = indUtilBemImobilizado;
    }

    public Date getMesOperAquis() {
        return mesOperAquis;
    }

    public void setMesOperAquis(Date mesOperAquis) {
        this.mesOperAquis = mesOperAquis;
    }

    public Double getVrOperAquis() {
        return vrOperAquis;
    }

    public void setVrOperAquis(Double vrOperAquis) {
        this.vrOperAquis = vrOperAquis;
    }

    public Double getParcOperNaoBcCred() {
        return parcOperNaoBcCred;
    }

    public void setParcOperNaoBcCred(Double parcOperNaoBcCred) {
        this.parcOperNaoBcCred = parcOperNaoBcCred;
    }

    public String getCstPis() {
        return cstPis;
    }

    public void setCstPis(String cstPis) {
        this.cstPis = cstPis;
    }

    public String getCstCofins() {
        return cstCofins;
    }

    public void setCstCofins(String cstCofins) {
        this.cstCofins = cstCofins;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public Bem getBem() {
        return bem;
    }

    public void setBem(Bem bem) {
        this.bem = bem;
    }

    public ProcessoFiscal getProcessoFiscal() {
        return processoFiscal;
    }

    public void setProcessoFiscal(ProcessoFiscal processoFiscal) {
        this.processoFiscal = processoFiscal;
    }

    public Double getVrBcCred() {
        return vrBcCred;
    }

    public void setVrBcCred(Double vrBcCred) {
        this.vrBcCred = vrBcCred;
    }

    public Double getNrParcela() {
        return nrParcela;
    }

    public void setNrParcela(Double nrParcela) {
        this.nrParcela = nrParcela;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two instances are equal only when they are the same reference or share a non-null
     * identificador. Unsaved ones never match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BemSpedPisCofins)) {
            return false;
        }
        return identificador != null && identificador.equals(((BemSpedPisCofins) obj).getIdentificador());
    }

    /**
     * 0 for a null key, so the hash changes once the row is saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key, or "null" before saving.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
