/*
 * Maps empresa_financeiro: financial settings linked to one Empresa. It holds account references
 * for anticipated titles, planoGNRE, cheque prescription, and anticipation on the payment and
 * receipt sides, plus two Short settings. A unique constraint on id_empresa allows at most one row
 * per company, even though the relation is mapped as ManyToOne. Equality, hash and toString use
 * only the generated identificador.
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
import javax.persistence.UniqueConstraint;

/**
 * UNQ1_EMPRESA_FINANCEIRA covers id_empresa alone. Where the schema carries it, saving a second
 * row for an Empresa that already has one fails with a constraint violation.
 */
@Entity
@Table(name = "empresa_financeiro", uniqueConstraints = @UniqueConstraint(name = "UNQ1_EMPRESA_FINANCEIRA", columnNames = {"id_empresa"}))
public class EmpresaFinanceiro implements Serializable {

    // A PlanoContaGerencial reference, like planoGNRE. pcAntecipacaoPag, pcAntecipacaoRec and
    // contaPrescricaoCheque point to PlanoConta, a different table.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_gerencial_titulo_antec")
    private PlanoContaGerencial planoGerencialTituloAntecipado;

    // A Short setting whose values this class does not define; null when unset.
    @Column(name = "alterar_lanc_ger_gerado_mentor")
    private Short alterarLancGerGeradoMentor;

    @Id
    @GeneratedValue
    @Column(name = "id_empresa_financeiro")
    private Long identificador;

    // A Short setting with no values defined here; unboxing a null into a short throws
    // NullPointerException.
    @Column(name = "forma_antecipacao_titulo")
    private Short formaAntecipacaoTitulo;

    // Lazy link to the owning Empresa; the unique constraint above applies to this column.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // The Pag and Rec references are separate nullable foreign keys, so one may be set while the
    // other stays null.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_antecipacao_pag")
    private PlanoConta pcAntecipacaoPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_antecipacao_rec")
    private PlanoConta pcAntecipacaoRec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_gnre")
    private PlanoContaGerencial planoGNRE;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conta_prescricao_cheque")
    private PlanoConta contaPrescricaoCheque;

    public PlanoContaGerencial getPlanoGerencialTituloAntecipado() {
        return planoGerencialTituloAntecipado;
    }

    public void setPlanoGerencialTituloAntecipado(PlanoContaGerencial planoGerencialTituloAntecipado) {
        this.planoGerencialTituloAntecipado = planoGerencialTituloAntecipado;
    }

    public Short getAlterarLancGerGeradoMentor() {
        return alterarLancGerGeradoMentor;
    }

    public void setAlterarLancGerGeradoMentor(Short alterarLancGerGeradoMentor) {
        this.alterarLancGerGeradoMentor = alterarLancGerGeradoMentor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getFormaAntecipacaoTitulo() {
        return formaAntecipacaoTitulo;
    }

    public void setFormaAntecipacaoTitulo(Short formaAntecipacaoTitulo) {
        this.formaAntecipacaoTitulo = formaAntecipacaoTitulo;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public PlanoConta getPcAntecipacaoPag() {
        return pcAntecipacaoPag;
    }

    public void setPcAntecipacaoPag(PlanoConta pcAntecipacaoPag) {
        this.pcAntecipacaoPag = pcAntecipacaoPag;
    }

    public PlanoConta getPcAntecipacaoRec() {
        return pcAntecipacaoRec;
    }

    public void setPcAntecipacaoRec(PlanoConta pcAntecipacaoRec) {
        this.pcAntecipacaoRec = pcAntecipacaoRec;
    }

    public PlanoContaGerencial getPlanoGNRE() {
        return planoGNRE;
    }

    public void setPlanoGNRE(PlanoContaGerencial planoGNRE) {
        this.planoGNRE = planoGNRE;
    }

    public PlanoConta getContaPrescricaoCheque() {
        return contaPrescricaoCheque;
    }

    public void setContaPrescricaoCheque(PlanoConta contaPrescricaoCheque) {
        this.contaPrescricaoCheque = contaPrescricaoCheque;
    }

    // Unsaved instances equal only themselves; otherwise the ids, read through the getter, must
    // match.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmpresaFinanceiro)) {
            return false;
        }
        return identificador != null && identificador.equals(((EmpresaFinanceiro) obj).getIdentificador());
    }

    // 0 while the id is null; the value changes at first persist.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // The id as text, for example "3", or "null" before persist.
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
