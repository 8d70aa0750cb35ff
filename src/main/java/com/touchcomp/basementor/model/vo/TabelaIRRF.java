/*
 * Maps a tabela_irrf row: a validity range, a deduction per dependent, a minimum amount to
 * withhold and a simplified discount value. Items are kept only in a transient list, so they
 * travel with the object in memory but are not part of the mapped row.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "tabela_irrf")
public class TabelaIRRF implements Serializable {

    @Column(name = "vr_deducao_por_dependente")
    private Double vrDeducaoPorDependente;

    /**
     * Not persisted and null after loading; callers must fill it before use, and changes to it
     * never reach the database.
     */
    @Transient
    private List itensTabela;

    @Column(name = "vr_minimo_a_descontar")
    private Double vrMinimoADescontar;

    /**
     * The column name must match the table exactly; renaming the field leaves the column
     * unchanged, but editing this string points the mapping at another column.
     */
    @Column(name = "valor_desconto_simplicado")
    private Double valorDescontoSimplicado;

    @Id
    @GeneratedValue
    @Column(name = "id_tabela_irrf")
    private Long identificador;

    /**
     * Only the calendar day is kept, and nothing checks that the range is ordered.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    public Double getVrDeducaoPorDependente() {
        return vrDeducaoPorDependente;
    }

    public void setVrDeducaoPorDependente(Double vrDeducaoPorDependente) {
        this.vrDeducaoPorDependente = vrDeducaoPorDependente;
    }

    public List getItensTabela() {
        return itensTabela;
    }

    public void setItensTabela(List itensTabela) {
        this.itensTabela = itensTabela;
    }

    public Double getVrMinimoADescontar() {
        return vrMinimoADescontar;
    }

    public void setVrMinimoADescontar(Double vrMinimoADescontar) {
        this.vrMinimoADescontar = vrMinimoADescontar;
    }

    public Double getValorDescontoSimplicado() {
        return valorDescontoSimplicado;
    }

    public void setValorDescontoSimplicado(Double valorDescontoSimplicado) {
        this.valorDescontoSimplicado = valorDescontoSimplicado;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabelaIRRF)) {
            return false;
        }
        return identificador != null && identificador.equals(((TabelaIRRF) obj).getIdentificador());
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
