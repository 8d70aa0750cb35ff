/*
 * Stores settings in opcoes_contabeis as a JPA entity: Short flags, one text option, lazy links to
 * PlanoConta and PlanoContaGerencial rows, and a child list of OpcoesContabeisImpostosRetidos. The
 * class only holds and exposes these values and has no logic of its own beyond identity. The child
 * list is owned by the child side, cascades every operation and deletes rows dropped from it.
 * Equality, hashing and toString depend only on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.CascadeType;
import javax.persistence.OneToMany;

@Entity
@Table(name = "opcoes_contabeis")
public class OpcoesContabeis implements Serializable {

    /**
     * The field name is longer than its column, gerar_encerramento_contabil_por. JPQL queries must
     * use the field name, and native SQL must use the column.
     */
    @Column(name = "gerar_encerramento_contabil_por")
    private Short gerarEncerramentoContabilPorCentroResultado;

    /**
     * Nullable Short. Unboxing a null value into a short throws NullPointerException.
     */
    @Column(name = "nfce_contabilizar_controle_c")
    private Short nfceContabilizarControleCaixas;

    /**
     * The NFC-e tax debit and credit accounts are separate nullable foreign keys. Because they
     * load lazily, their fields are fetched on first access while the persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nfce_pc_imposto_deb")
    private PlanoConta nfcePlanoContaImpostoDeb;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nfce_pc_imposto_cred")
    private PlanoConta nfcePlanoContaImpostoCred;

    // Accounts of the CT-e posting: the taker's receivable debited, the freight revenue credited.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte_plano_conta_deb")
    private PlanoConta ctePlanoContaDeb;

    /**
     * Independent of ctePlanoContaDeb: either one may be set while the other stays null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte_plano_conta_cred")
    private PlanoConta ctePlanoContaCred;

    /**
     * Lazy link stored in id_plano_conta_custo_prod_vend, whose name is shorter than the field
     * name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_custo_prod_vend")
    private PlanoConta planoContaCustoProdVendido;

    /**
     * Unlike the neighbouring Short flags, this option is a text column, so its values are
     * compared as strings and null is possible.
     */
    @Column(name = "alterar_centro_resultado_lanc")
    private String alterarCentroResultadoLanc;

    @Column(name = "integrar_lancamento_ctb")
    private Short integrarLancamentoCtb;

    /**
     * Typed PlanoContaGerencial, a different entity from PlanoConta, so it cannot be set from the
     * PlanoConta fields around it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_cheque_terceir_gerenci")
    private PlanoContaGerencial planoChequeTerceirosGerencial;

    /**
     * A PlanoConta for the same purpose as the PlanoContaGerencial in planoContaGerAdViagem below.
     * The two are stored and set separately.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_ad_viagem")
    private PlanoConta planoContaAdViagem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_ger_ad_viagem")
    private PlanoContaGerencial planoContaGerAdViagem;

    // Revenue account credited by the lease contract notes.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_locacao")
    private PlanoConta planoContaLocacao;

    /**
     * Two independent Short flags; both may be null, and a null one unboxes to a
     * NullPointerException.
     */
    @Column(name = "bloq_int_dt_baixa_menor_ent_emi")
    private Short bloqIntDataBaixaMenorEntEmi;

    @Column(name = "bloq_int_data_baixa_menor_emis")
    private Short bloqIntDataBaixaMenorEmissao;

    /**
     * Generated with the default strategy when no strategy is given. It stays null until the
     * provider assigns it at persist or flush, and equals, hashCode and toString follow that
     * change.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_contabeis")
    private Long identificador;

    /**
     * The column name keeps the spelling transferecias, matching the field. JPQL queries use this
     * exact field name.
     */
    @Column(name = "nao_contabilizar_transferecias")
    private Short naoContabilizarTransferecias;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_antecipacao")
    private PlanoConta planoContaAntecipacao;

    /**
     * The foreign key lives on OpcoesContabeisImpostosRetidos.opcoesContabeis, so a child added
     * here must also have that field set to this instance or its link is not written. Removing a
     * child from the list deletes its row through orphanRemoval. The list starts empty, so a new
     * instance returns an empty list, not null.
     */
    @OneToMany(mappedBy = "opcoesContabeis", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OpcoesContabeisImpostosRetidos> impostosRetidos = new ArrayList<>();

    public Short getGerarEncerramentoContabilPorCentroResultado() {
        return gerarEncerramentoContabilPorCentroResultado;
    }

    public void setGerarEncerramentoContabilPorCentroResultado(Short gerarEncerramentoContabilPorCentroResultado) {
        this.gerarEncerramentoContabilPorCentroResultado = gerarEncerramentoContabilPorCentroResultado;
    }

    public Short getNfceContabilizarControleCaixas() {
        return nfceContabilizarControleCaixas;
    }

    public void setNfceContabilizarControleCaixas(Short nfceContabilizarControleCaixas) {
        this.nfceContabilizarControleCaixas = nfceContabilizarControleCaixas;
    }

    /**
     * May return null, since the column has no default in the mapping.
     */
    public String getAlterarCentroResultadoLanc() {
        return alterarCentroResultadoLanc;
    }

    public void setAlterarCentroResultadoLanc(String alterarCentroResultadoLanc) {
        this.alterarCentroResultadoLanc = alterarCentroResultadoLanc;
    }

    public Short getIntegrarLancamentoCtb() {
        return integrarLancamentoCtb;
    }

    public void setIntegrarLancamentoCtb(Short integrarLancamentoCtb) {
        this.integrarLancamentoCtb = integrarLancamentoCtb;
    }

    public PlanoContaGerencial getPlanoChequeTerceirosGerencial() {
        return planoChequeTerceirosGerencial;
    }

    public void setPlanoChequeTerceirosGerencial(PlanoContaGerencial planoChequeTerceirosGerencial) {
        this.planoChequeTerceirosGerencial = planoChequeTerceirosGerencial;
    }

    public PlanoConta getPlanoContaAdViagem() {
        return planoContaAdViagem;
    }

    public void setPlanoContaAdViagem(PlanoConta planoContaAdViagem) {
        this.planoContaAdViagem = planoContaAdViagem;
    }

    public PlanoConta getPlanoContaLocacao() {
        return planoContaLocacao;
    }

    public void setPlanoContaLocacao(PlanoConta planoContaLocacao) {
        this.planoContaLocacao = planoContaLocacao;
    }

    public PlanoContaGerencial getPlanoContaGerAdViagem() {
        return planoContaGerAdViagem;
    }

    public void setPlanoContaGerAdViagem(PlanoContaGerencial planoContaGerAdViagem) {
        this.planoContaGerAdViagem = planoContaGerAdViagem;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getNaoContabilizarTransferecias() {
        return naoContabilizarTransferecias;
    }

    public void setNaoContabilizarTransferecias(Short naoContabilizarTransferecias) {
        this.naoContabilizarTransferecias = naoContabilizarTransferecias;
    }

    public Short getBloqIntDataBaixaMenorEntEmi() {
        return bloqIntDataBaixaMenorEntEmi;
    }

    public void setBloqIntDataBaixaMenorEntEmi(Short bloqIntDataBaixaMenorEntEmi) {
        this.bloqIntDataBaixaMenorEntEmi = bloqIntDataBaixaMenorEntEmi;
    }

    public Short getBloqIntDataBaixaMenorEmissao() {
        return bloqIntDataBaixaMenorEmissao;
    }

    public void setBloqIntDataBaixaMenorEmissao(Short bloqIntDataBaixaMenorEmissao) {
        this.bloqIntDataBaixaMenorEmissao = bloqIntDataBaixaMenorEmissao;
    }

    public PlanoConta getPlanoContaAntecipacao() {
        return planoContaAntecipacao;
    }

    public void setPlanoContaAntecipacao(PlanoConta planoContaAntecipacao) {
        this.planoContaAntecipacao = planoContaAntecipacao;
    }

    public List<OpcoesContabeisImpostosRetidos> getImpostosRetidos() {
        // Returns the live list. Adding or removing here is what the cascade and orphan removal
        // act on when the instance is managed.
        return impostosRetidos;
    }

    public void setImpostosRetidos(List<OpcoesContabeisImpostosRetidos> impostosRetidos) {
        // Replaces the list reference. Children that are not in the new list count as removed from
        // the relationship, and orphanRemoval turns that into deletes. Passing null makes the
        // getter return null afterwards.
        this.impostosRetidos = impostosRetidos;
    }

    public PlanoConta getNfcePlanoContaImpostoDeb() {
        return nfcePlanoContaImpostoDeb;
    }

    public void setNfcePlanoContaImpostoDeb(PlanoConta nfcePlanoContaImpostoDeb) {
        this.nfcePlanoContaImpostoDeb = nfcePlanoContaImpostoDeb;
    }

    public PlanoConta getNfcePlanoContaImpostoCred() {
        return nfcePlanoContaImpostoCred;
    }

    public void setNfcePlanoContaImpostoCred(PlanoConta nfcePlanoContaImpostoCred) {
        this.nfcePlanoContaImpostoCred = nfcePlanoContaImpostoCred;
    }

    public PlanoConta getCtePlanoContaDeb() {
        return ctePlanoContaDeb;
    }

    public void setCtePlanoContaDeb(PlanoConta ctePlanoContaDeb) {
        this.ctePlanoContaDeb = ctePlanoContaDeb;
    }

    public PlanoConta getCtePlanoContaCred() {
        return ctePlanoContaCred;
    }

    public void setCtePlanoContaCred(PlanoConta ctePlanoContaCred) {
        this.ctePlanoContaCred = ctePlanoContaCred;
    }

    public PlanoConta getPlanoContaCustoProdVendido() {
        return planoContaCustoProdVendido;
    }

    public void setPlanoContaCustoProdVendido(PlanoConta planoContaCustoProdVendido) {
        this.planoContaCustoProdVendido = planoContaCustoProdVendido;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesContabeis)) {
            return false;
        }
        // Equal only when both ids are non-null and the same. An unsaved instance equals nothing
        // but itself, and a subclass instance with a matching id passes the instanceof check.
        return identificador != null && identificador.equals(((OpcoesContabeis) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Id 7 hashes to 7; a null id hashes to 0, so the value shifts once the row is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints just the id, such as "12", or "null" while unsaved.
        return String.valueOf(identificador);
    }
}
