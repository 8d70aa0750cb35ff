/*
 * Maps the opcoes_locacao row: numeric switches and a percentage, a lazily loaded
 * PlanoContaGerencial, a large text note, and a many-to-many list of HistoricoPadrao kept in the
 * join table opcoes_locacao_historico. This side owns the list, so changing it and saving this
 * entity rewrites the rows of the join table. No cascade is declared, so the HistoricoPadrao rows
 * themselves are not saved or removed with it. Equality, hashing and toString use only the
 * generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "opcoes_locacao")
public class OpcoesLocacao implements Serializable {

    /**
     * Integer, while the other switches of this entity are Short; no range is enforced in the
     * code.
     */
    @Column(name = "validar_ativos")
    private Integer validarAtivos;

    @Column(name = "tipo_pessoa_contrato")
    private Short tipoPessoaContrato;

    /**
     * A percentage held as Double with no bounds checked here; null when not filled.
     */
    @Column(name = "perc_bc_comissao_representante")
    private Double percBCComissaoRepresentante;

    @Column(name = "gerar_contabil")
    private Short gerarContabil;

    @Column(name = "gerar_financeiro")
    private Short gerarFinanceiro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Each element is a row of opcoes_locacao_historico linking id_opcoes_locacao to
     * id_historico_padrao_r. The list stays null on a new instance until it is set, and it loads
     * lazily on a loaded one.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "opcoes_locacao_historico", joinColumns = @JoinColumn(name = "id_opcoes_locacao"), inverseJoinColumns = @JoinColumn(name = "id_historico_padrao_r"))
    private List<HistoricoPadrao> historico;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_locacao")
    private Long identificador;

    public Integer getValidarAtivos() {
        return validarAtivos;
    }

    public void setValidarAtivos(Integer validarAtivos) {
        this.validarAtivos = validarAtivos;
    }

    public Short getTipoPessoaContrato() {
        return tipoPessoaContrato;
    }

    public void setTipoPessoaContrato(Short tipoPessoaContrato) {
        this.tipoPessoaContrato = tipoPessoaContrato;
    }

    public Double getPercBCComissaoRepresentante() {
        return percBCComissaoRepresentante;
    }

    public void setPercBCComissaoRepresentante(Double percBCComissaoRepresentante) {
        this.percBCComissaoRepresentante = percBCComissaoRepresentante;
    }

    public Short getGerarContabil() {
        return gerarContabil;
    }

    public void setGerarContabil(Short gerarContabil) {
        this.gerarContabil = gerarContabil;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<HistoricoPadrao> getHistorico() {
        return historico;
    }

    /**
     * Replaces the collection reference; the join-table rows follow the new list on the next
     * flush.
     */
    public void setHistorico(List<HistoricoPadrao> historico) {
        this.historico = historico;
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
        if (!(obj instanceof OpcoesLocacao)) {
            return false;
        }
        // A null identifier gives false here, so an unsaved instance never matches another object.
        return identificador != null && identificador.equals(((OpcoesLocacao) obj).getIdentificador());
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
