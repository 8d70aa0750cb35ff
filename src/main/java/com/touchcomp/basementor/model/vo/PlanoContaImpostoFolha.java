/*
 * Holds, per row of plano_conta_imposto_folha, a CentroCusto, a TipoCalculo, eight
 * PlanoContaGerencial references, six history references and one Short flag. Every association is
 * lazy, so each is fetched from its own foreign-key column only when its getter is first used.
 * Accounts and histories pair up by name suffix: InssEmpresa, InssRat, InssTerceiros and
 * AposentEspecial pair with HistoricoPadrao, while FeriasProv and DecSalarioProv have history
 * types of their own. InssAutonomoFrete and InssSestSenac have an account but no history field.
 * Any reference left unset reads back as null, and identity, hash and text depend only on the
 * generated identificador.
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
@Table(name = "plano_conta_imposto_folha")
public class PlanoContaImpostoFolha implements Serializable {

    /**
     * Generated key; it stays null until the provider assigns it on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_plano_conta_imposto_folha")
    private Long identificador;

    /**
     * centroCusto and tipoCalculo are plain lazy references. This class sets no uniqueness on the
     * pair, so several rows may share the same combination.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo")
    private TipoCalculo tipoCalculo;

    /**
     * Account for the InssEmpresa pair; its history is historicoInssEmpresa just below, typed
     * HistoricoPadrao.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_cg_inss_empresa")
    private PlanoContaGerencial planoCGInssEmpresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_historico_inss_empresa")
    private HistoricoPadrao historicoInssEmpresa;

    /**
     * Short flag kept in incide_imposto_gui_inss. It starts null, and this class gives no meaning
     * to its values and reads it nowhere.
     */
    @Column(name = "incide_imposto_gui_inss")
    private Short incideImpostoGuiInss;

    /**
     * Same account-plus-history pattern, for the InssRat suffix, stored in id_plano_cg_inss_rat
     * and id_historico_inss_rat.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_cg_inss_rat")
    private PlanoContaGerencial planoCGInssRat;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_historico_inss_rat")
    private HistoricoPadrao historicoInssRat;

    /**
     * InssTerceiros pair, again a PlanoContaGerencial with a HistoricoPadrao.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_cg_inss_terceiros")
    private PlanoContaGerencial planoCGInssTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_historico_inss_terceiros")
    private HistoricoPadrao historicoInssTerceiros;

    /**
     * This account and the InssSestSenac account that follows have no history column in this
     * entity, so nothing here pairs them with a HistoricoPadrao.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_cg_inss_autonomo_frete")
    private PlanoContaGerencial planoCGInssAutonomoFrete;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_cg_inss_sest_senac")
    private PlanoContaGerencial planoCGInssSestSenac;

    /**
     * The AposentEspecial pair is the last one that uses HistoricoPadrao for its history.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_cg_aposent_especial")
    private PlanoContaGerencial planoCGAposentEspecial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_historico_aposent_especial")
    private HistoricoPadrao historicoAposentEspecial;

    /**
     * The FeriasProv account; its history below uses a different type from the earlier pairs.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_cg_ferias_prov")
    private PlanoContaGerencial planoCGFeriasProv;

    /**
     * Typed HistoricoFeriasProv rather than HistoricoPadrao, so a HistoricoPadrao instance cannot
     * be assigned here. Changing the type also changes which table the id_historico_ferias_prov
     * column refers to.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_historico_ferias_prov")
    private HistoricoFeriasProv historicoFeriasProv;

    /**
     * The DecSalarioProv account, paired with the HistoricoDecSalarioProv reference that follows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_cg_dec_salario_prov")
    private PlanoContaGerencial planoCGDecSalarioProv;

    /**
     * Also a dedicated type, HistoricoDecSalarioProv, joined through
     * id_historico_dec_salario_prov.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_historico_dec_salario_prov")
    private HistoricoDecSalarioProv historicoDecSalarioProv;

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public TipoCalculo getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculo tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PlanoContaGerencial getPlanoCGInssEmpresa() {
        return planoCGInssEmpresa;
    }

    public void setPlanoCGInssEmpresa(PlanoContaGerencial planoCGInssEmpresa) {
        this.planoCGInssEmpresa = planoCGInssEmpresa;
    }

    public HistoricoPadrao getHistoricoInssEmpresa() {
        return historicoInssEmpresa;
    }

    public void setHistoricoInssEmpresa(HistoricoPadrao historicoInssEmpresa) {
        this.historicoInssEmpresa = historicoInssEmpresa;
    }

    public Short getIncideImpostoGuiInss() {
        return incideImpostoGuiInss;
    }

    public void setIncideImpostoGuiInss(Short incideImpostoGuiInss) {
        this.incideImpostoGuiInss = incideImpostoGuiInss;
    }

    public PlanoContaGerencial getPlanoCGInssRat() {
        return planoCGInssRat;
    }

    public void setPlanoCGInssRat(PlanoContaGerencial planoCGInssRat) {
        this.planoCGInssRat = planoCGInssRat;
    }

    public HistoricoPadrao getHistoricoInssRat() {
        return historicoInssRat;
    }

    public void setHistoricoInssRat(HistoricoPadrao historicoInssRat) {
        this.historicoInssRat = historicoInssRat;
    }

    public PlanoContaGerencial getPlanoCGInssTerceiros() {
        return planoCGInssTerceiros;
    }

    public void setPlanoCGInssTerceiros(PlanoContaGerencial planoCGInssTerceiros) {
        this.planoCGInssTerceiros = planoCGInssTerceiros;
    }

    public HistoricoPadrao getHistoricoInssTerceiros() {
        return historicoInssTerceiros;
    }

    public void setHistoricoInssTerceiros(HistoricoPadrao historicoInssTerceiros) {
        this.historicoInssTerceiros = historicoInssTerceiros;
    }

    public PlanoContaGerencial getPlanoCGInssAutonomoFrete() {
        return planoCGInssAutonomoFrete;
    }

    public void setPlanoCGInssAutonomoFrete(PlanoContaGerencial planoCGInssAutonomoFrete) {
        this.planoCGInssAutonomoFrete = planoCGInssAutonomoFrete;
    }

    public PlanoContaGerencial getPlanoCGInssSestSenac() {
        return planoCGInssSestSenac;
    }

    public void setPlanoCGInssSestSenac(PlanoContaGerencial planoCGInssSestSenac) {
        this.planoCGInssSestSenac = planoCGInssSestSenac;
    }

    public PlanoContaGerencial getPlanoCGAposentEspecial() {
        return planoCGAposentEspecial;
    }

    public void setPlanoCGAposentEspecial(PlanoContaGerencial planoCGAposentEspecial) {
        this.planoCGAposentEspecial = planoCGAposentEspecial;
    }

    public HistoricoPadrao getHistoricoAposentEspecial() {
        return historicoAposentEspecial;
    }

    public void setHistoricoAposentEspecial(HistoricoPadrao historicoAposentEspecial) {
        this.historicoAposentEspecial = historicoAposentEspecial;
    }

    public PlanoContaGerencial getPlanoCGFeriasProv() {
        return planoCGFeriasProv;
    }

    public void setPlanoCGFeriasProv(PlanoContaGerencial planoCGFeriasProv) {
        this.planoCGFeriasProv = planoCGFeriasProv;
    }

    public HistoricoFeriasProv getHistoricoFeriasProv() {
        return historicoFeriasProv;
    }

    public void setHistoricoFeriasProv(HistoricoFeriasProv historicoFeriasProv) {
        this.historicoFeriasProv = historicoFeriasProv;
    }

    public PlanoContaGerencial getPlanoCGDecSalarioProv() {
        return planoCGDecSalarioProv;
    }

    public void setPlanoCGDecSalarioProv(PlanoContaGerencial planoCGDecSalarioProv) {
        this.planoCGDecSalarioProv = planoCGDecSalarioProv;
    }

    public HistoricoDecSalarioProv getHistoricoDecSalarioProv() {
        return historicoDecSalarioProv;
    }

    public void setHistoricoDecSalarioProv(HistoricoDecSalarioProv historicoDecSalarioProv) {
        this.historicoDecSalarioProv = historicoDecSalarioProv;
    }

    /**
     * Equal only for the same reference or the same non-null identificador. None of the many
     * associations are compared, so two rows with identical accounts but different ids are
     * unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanoContaImpostoFolha)) {
            return false;
        }
        return identificador != null && identificador.equals(((PlanoContaImpostoFolha) obj).getIdentificador());
    }

    /**
     * Returns 0 while the id is null and the Long's hash afterwards, so the value changes once the
     * row is saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Text form is the id alone, for example 15, or null when unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
