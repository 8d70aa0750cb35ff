/*
 * Maps a row of contrato_locacao_funcao to a Hibernate entity linking a Funcao and a CentroCusto.
 * It also holds a description, a date range, a quantity, three money values and a Short status.
 * The class only stores what callers set; it neither computes any value nor checks the dates.
 * Equality and hashing rest on the generated identificador, while toString, unlike in the sibling
 * entities, returns the description.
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
@Table(name = "contrato_locacao_funcao")
public class ContratoLocacaoFuncao implements Serializable {

    /**
     * Lazy proxy: reading Funcao data needs the session that loaded this row to still be open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_funcao")
    private Funcao funcao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Stored as a date without time; nothing checks that dataInicial is on or before dataFinal.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @Column(name = "quantidade")
    private Integer quantidade;

    /**
     * valorUnitario, valorCusto and valorTotal are independent columns. Nothing here derives one
     * from another or from quantidade; each holds exactly what was last set.
     */
    @Column(name = "valor_unitario")
    private Double valorUnitario;

    @Column(name = "valor_custo")
    private Double valorCusto;

    @Column(name = "valor_total")
    private Double valorTotal;

    @Column(name = "status_ativo")
    private Short statusAtivo;

    @Id
    @GeneratedValue
    @Column(name = "id_contrato_locacao_funcao")
    private Long identificador;

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Integer getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Short getStatusAtivo() {
        return statusAtivo;
    }

    public void setStatusAtivo(Short statusAtivo) {
        this.statusAtivo = statusAtivo;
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
        if (!(obj instanceof ContratoLocacaoFuncao)) {
            return false;
        }
        // Equal only when both keys are non-null and match, so an unsaved row equals only itself.
        // The key is read through the getter, so a Hibernate proxy compares by its real key.
        return identificador != null && identificador.equals(((ContratoLocacaoFuncao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for an unsaved row and the key's hash afterwards, so the value shifts on
        // persist; such rows belong in hash-based sets only after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Never returns null: a missing description becomes an empty string, so callers that
        // concatenate or display it get a blank instead of the text null.
        return descricao == null ? "" : descricao;
    }
}
