/*
 * Maps one item of a ConciliacaoBancariaDia as a JPA entity: movement date, description, amount
 * and the Short flags debCred and conciliado, each item tied lazily to its day. Identity comes
 * from the generated key, while toString shows the description.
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
@Table(name = "item_conciliacao_extrato")
public class ItemConciliacaoExtrato implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conciliacao_bancaria_dia")
    private ConciliacaoBancariaDia conciliacaoBancariaDia;

    /**
     * Short flag stored as given; its values are not checked here, and a null column reads back as
     * null.
     */
    @Column(name = "conciliado")
    private Short conciliado;

    @Column(name = "deb_cred")
    private Short debCred;

    /**
     * No sign rule is applied here; the amount is stored exactly as set, and may be null.
     */
    @Column(name = "valor")
    private Double valor;

    /**
     * TemporalType.DATE keeps only the calendar date, so a time of day set on this Date is lost
     * after a save and reload.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_movimento")
    private Date dataMovimento;

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_item_conciliacao_extrato")
    private Long identificador;

    public ConciliacaoBancariaDia getConciliacaoBancariaDia() {
        return conciliacaoBancariaDia;
    }

    public void setConciliacaoBancariaDia(ConciliacaoBancariaDia conciliacaoBancariaDia) {
        this.conciliacaoBancariaDia = conciliacaoBancariaDia;
    }

    public Short getConciliado() {
        return conciliado;
    }

    public void setConciliado(Short conciliado) {
        this.conciliado = conciliado;
    }

    public Short getDebCred() {
        return debCred;
    }

    public void setDebCred(Short debCred) {
        this.debCred = debCred;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Date getDataMovimento() {
        return dataMovimento;
    }

    public void setDataMovimento(Date dataMovimento) {
        this.dataMovimento = dataMovimento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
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
        if (!(obj instanceof ItemConciliacaoExtrato)) {
            return false;
        }
        // Two unsaved items (null key) are never equal, even with the same description, amount and
        // date; only saved keys decide.
        return identificador != null && identificador.equals(((ItemConciliacaoExtrato) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the description, or an empty string when it is null, so display code never gets
     * null.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
