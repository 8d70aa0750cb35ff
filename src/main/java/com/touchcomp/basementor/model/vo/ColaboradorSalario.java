/*
 * Maps colaborador_salario, one salary entry for a Colaborador: the amount and the previous
 * amount, a reference period and a base-date period, a registration timestamp, an update Timestamp
 * and a free-text note. Lazy references tie the entry to a Funcao, an AtualizacaoSalarial, a
 * TipoAlteracaoSalarial, a CadastroConvencaoColetiva, a CentroCusto and the Colaborador. The class
 * derives nothing: the previous amount is stored, not read from another entry, so the code that
 * writes an entry must fill it. Identity depends only on the generated id.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "colaborador_salario")
public class ColaboradorSalario implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_colaborador_salario")
    private Long identificador;

    /**
     * TIMESTAMP keeps both date and time, unlike periodo and periodoDataBase, which keep only the
     * day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * A wrapper type, so an unset amount stays null and must be checked before unboxing.
     */
    @Column(name = "valor_salario")
    private Double valorSalario;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Only the calendar day is kept, so a time of day set on the Date is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "periodo")
    private Date periodo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_funcao")
    private Funcao funcao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_atualizacao_salarial")
    private AtualizacaoSalarial atualizacaoSalarial;

    /**
     * The field is named alteracaoSalarial, but its type is TipoAlteracaoSalarial and its column
     * is id_alteracao_salarial; the getter and setter follow the field name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_alteracao_salarial")
    private TipoAlteracaoSalarial alteracaoSalarial;

    /**
     * Kept alongside valorSalario so each entry carries both values; nothing here checks that it
     * equals the amount of an earlier entry.
     */
    @Column(name = "valor_salario_anterior")
    private Double valorSalarioAnterior;

    @Temporal(TemporalType.DATE)
    @Column(name = "periodo_data_base")
    private Date periodoDataBase;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_convencao")
    private CadastroConvencaoColetiva convencao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * Many salary entries can reference one Colaborador, and loading it is lazy, which needs an
     * open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Double getValorSalario() {
        return valorSalario;
    }

    public void setValorSalario(Double valorSalario) {
        this.valorSalario = valorSalario;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public AtualizacaoSalarial getAtualizacaoSalarial() {
        return atualizacaoSalarial;
    }

    public void setAtualizacaoSalarial(AtualizacaoSalarial atualizacaoSalarial) {
        this.atualizacaoSalarial = atualizacaoSalarial;
    }

    public TipoAlteracaoSalarial getAlteracaoSalarial() {
        return alteracaoSalarial;
    }

    public void setAlteracaoSalarial(TipoAlteracaoSalarial alteracaoSalarial) {
        this.alteracaoSalarial = alteracaoSalarial;
    }

    public Double getValorSalarioAnterior() {
        return valorSalarioAnterior;
    }

    public void setValorSalarioAnterior(Double valorSalarioAnterior) {
        this.valorSalarioAnterior = valorSalarioAnterior;
    }

    public Date getPeriodoDataBase() {
        return periodoDataBase;
    }

    public void setPeriodoDataBase(Date periodoDataBase) {
        this.periodoDataBase = periodoDataBase;
    }

    public CadastroConvencaoColetiva getConvencao() {
        return convencao;
    }

    public void setConvencao(CadastroConvencaoColetiva convencao) {
        this.convencao = convencao;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * Matches only non-null equal ids, so two unsaved entries with identical amounts and dates are
     * not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColaboradorSalario)) {
            return false;
        }
        return identificador != null && identificador.equals(((ColaboradorSalario) obj).getIdentificador());
    }

    /**
     * The hash is 0 while the id is null and then becomes the id's own hash, so it shifts when the
     * entity is first saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
