/*
 * Maps one row of item_despesa_locacao: a valor, a dataExecucao date and free-text observacao,
 * linked to an ApontamentoLocacaoEquipamento through a lazy many-to-one column. Identity is the
 * generated identificador alone.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "item_despesa_locacao")
public class ItemDespesaLocacao implements Serializable {

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apontamento_locacao_equipame")
    private ApontamentoLocacaoEquipamento apontamentoLocacaoEquipamento;

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day on the Date given to the
     * setter is lost when the row is saved and read back.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_execucao")
    private Date dataExecucao;

    /**
     * Starts at 0.0 on a new instance rather than null, so a freshly built item adds nothing to a
     * sum; setValor(null) or a row whose column is null can still leave it null.
     */
    @Column(name = "valor")
    private Double valor = 0.0;

    @Id
    @GeneratedValue
    @Column(name = "id_item_despesa_locacao")
    private Long identificador;

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public ApontamentoLocacaoEquipamento getApontamentoLocacaoEquipamento() {
        return apontamentoLocacaoEquipamento;
    }

    public void setApontamentoLocacaoEquipamento(ApontamentoLocacaoEquipamento apontamentoLocacaoEquipamento) {
        this.apontamentoLocacaoEquipamento = apontamentoLocacaoEquipamento;
    }

    public Date getDataExecucao() {
        return dataExecucao;
    }

    public void setDataExecucao(Date dataExecucao) {
        this.dataExecucao = dataExecucao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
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
        if (!(obj instanceof ItemDespesaLocacao)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemDespesaLocacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 before the identificador is generated, so the hash of a new item changes when
        // it is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
