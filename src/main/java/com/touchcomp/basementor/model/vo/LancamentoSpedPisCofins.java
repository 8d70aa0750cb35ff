/*
 * Maps one row of lancamento_sped_pis_cofins. It ties a Lancamento to operation figures such as
 * dataOper, vrOper, vrBcPis, aliqPis and vrPis and their COFINS counterparts, plus text indicators
 * and lazy references such as planoConta, participante, produto, cstPis, cstCofins and two note
 * items of origin. Every accessor stores or returns its field unchanged, so no amount is derived
 * from the others here. Keeping vrPis in line with vrBcPis and aliqPis falls to whoever sets them.
 * Identity rests on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.UniqueConstraint;

/**
 * The unique constraint on id_lancamento allows at most one row per Lancamento wherever the schema
 * carries it, even though the field is mapped ManyToOne. A second row for the same Lancamento then
 * fails at flush.
 */
@Entity
@Table(name = "lancamento_sped_pis_cofins", uniqueConstraints = @UniqueConstraint(name = "UNQ1_LANCAMENTO_SPED_PIS_COFINS", columnNames = {"id_lancamento"}))
public class LancamentoSpedPisCofins implements Serializable {

    // Lazy link to the Lancamento. The unique constraint above limits it to one row here per
    // Lancamento.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lancamento")
    private Lancamento lancamento;

    // DATE: only the calendar day is kept, and the time part of a Date set here is dropped when
    // stored.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_oper")
    private Date dataOper;

    // This and the other Double columns are nullable wrappers. An absent value reads back as null,
    // not 0, and must be checked before unboxing in any calculation.
    @Column(name = "vr_oper")
    private Double vrOper;

    @Column(name = "vr_bc_pis")
    private Double vrBcPis;

    @Column(name = "vr_pis")
    private Double vrPis;

    @Column(name = "vr_cofins")
    private Double vrCofins;

    @Column(name = "aliq_cofins")
    private Double aliqCofins;

    @Column(name = "aliq_pis")
    private Double aliqPis;

    @Column(name = "vr_bc_cofins")
    private Double vrBcCofins;

    @Column(name = "desc_doc_oper")
    private String descDocOper;

    // Generated on persist with the default AUTO strategy, so it is null on a new instance.
    // equals, hashCode and toString all depend on it.
    @Id
    @GeneratedValue
    @Column(name = "id_lancamento_sped_pis_cofins")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    // indOper and indOrigCred are free String columns. No set of allowed values is checked in this
    // class.
    @Column(name = "ind_oper")
    private String indOper;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_participante")
    private Pessoa participante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_processo_fiscal")
    private ProcessoFiscal processoFiscal;

    // cstPis and cstCofins point at the same IncidenciaPisCofins table through separate columns.
    // Each can refer to its own entry, or both can share one row.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cst_pis")
    private IncidenciaPisCofins cstPis;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cst_cofins")
    private IncidenciaPisCofins cstCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nat_bc_credito")
    private NaturezaBCCredito natBcCredito;

    @Column(name = "ind_orig_cred")
    private String indOrigCred;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    // TIMESTAMP keeps date and time of day, unlike dataOper, which keeps only the day.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    // A java.sql.Timestamp maps without @Temporal. Nothing in this class fills it, so it holds
    // what the caller last set.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // One of two separate origin references, the other being itemNotaOrigemTerc. Nothing in this
    // class requires exactly one of them, so both may be null or both filled.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_nota_origem_prop")
    private ItemNotaFiscalPropria itemNotaOrigemProp;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_nota_origem_terc")
    private ItemNotaTerceiros itemNotaOrigemTerc;

    public Lancamento getLancamento() {
        return lancamento;
    }

    public void setLancamento(Lancamento lancamento) {
        this.lancamento = lancamento;
    }

    public Date getDataOper() {
        return dataOper;
    }

    public void setDataOper(Date dataOper) {
        this.dataOper = dataOper;
    }

    public Double getVrOper() {
        return vrOper;
    }

    public void setVrOper(Double vrOper) {
        this.vrOper = vrOper;
    }

    public Double getVrBcPis() {
        return vrBcPis;
    }

    public void setVrBcPis(Double vrBcPis) {
        this.vrBcPis = vrBcPis;
    }

    public Double getVrPis() {
        return vrPis;
    }

    public void setVrPis(Double vrPis) {
        this.vrPis = vrPis;
    }

    public Double getVrCofins() {
        return vrCofins;
    }

    public void setVrCofins(Double vrCofins) {
        this.vrCofins = vrCofins;
    }

    public Double getAliqCofins() {
        return aliqCofins;
    }

    public void setAliqCofins(Double aliqCofins) {
        this.aliqCofins = aliqCofins;
    }

    public Double getAliqPis() {
        return aliqPis;
    }

    public void setAliqPis(Double aliqPis) {
        this.aliqPis = aliqPis;
    }

    public Double getVrBcCofins() {
        return vrBcCofins;
    }

    public void setVrBcCofins(Double vrBcCofins) {
        this.vrBcCofins = vrBcCofins;
    }

    public String getDescDocOper() {
        return descDocOper;
    }

    public void setDescDocOper(String descDocOper) {
        this.descDocOper = descDocOper;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public String getIndOper() {
        return indOper;
    }

    public void setIndOper(String indOper) {
        this.indOper = indOper;
    }

    public Pessoa getParticipante() {
        return participante;
    }

    public void setParticipante(Pessoa participante) {
        this.participante = participante;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public ProcessoFiscal getProcessoFiscal() {
        return processoFiscal;
    }

    public void setProcessoFiscal(ProcessoFiscal processoFiscal) {
        this.processoFiscal = processoFiscal;
    }

    public IncidenciaPisCofins getCstPis() {
        return cstPis;
    }

    public void setCstPis(IncidenciaPisCofins cstPis) {
        this.cstPis = cstPis;
    }

    public IncidenciaPisCofins getCstCofins() {
        return cstCofins;
    }

    public void setCstCofins(IncidenciaPisCofins cstCofins) {
        this.cstCofins = cstCofins;
    }

    public NaturezaBCCredito getNatBcCredito() {
        return natBcCredito;
    }

    public void setNatBcCredito(NaturezaBCCredito natBcCredito) {
        this.natBcCredito = natBcCredito;
    }

    public String getIndOrigCred() {
        return indOrigCred;
    }

    public void setIndOrigCred(String indOrigCred) {
        this.indOrigCred = indOrigCred;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ItemNotaFiscalPropria getItemNotaOrigemProp() {
        return itemNotaOrigemProp;
    }

    public void setItemNotaOrigemProp(ItemNotaFiscalPropria itemNotaOrigemProp) {
        this.itemNotaOrigemProp = itemNotaOrigemProp;
    }

    public ItemNotaTerceiros getItemNotaOrigemTerc() {
        return itemNotaOrigemTerc;
    }

    public void setItemNotaOrigemTerc(ItemNotaTerceiros itemNotaOrigemTerc) {
        this.itemNotaOrigemTerc = itemNotaOrigemTerc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LancamentoSpedPisCofins)) {
            return false;
        }
        // instanceof admits subclasses such as a provider proxy, whose id is read through the
        // getter. Two unsaved instances are equal only when they are the same object.
        return identificador != null && identificador.equals(((LancamentoSpedPisCofins) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null. Once persist assigns the id, the hash follows the id value
        // instead.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, or the text null before saving, so no lazy reference is loaded.
        return String.valueOf(identificador);
    }
}
