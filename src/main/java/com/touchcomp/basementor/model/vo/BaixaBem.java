/*
 * JPA entity for table baixa_bem that ties one Bem to one ItemNotaFiscalPropria through lazy
 * many-to-one references and stores two nullable Double values, percentualBaixa and
 * valorTotalDepreciacao. Nothing here calculates either number or checks its range, so whatever
 * callers set is persisted as-is. Identity, hashing and toString depend only on the generated
 * identificador.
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
@Table(name = "baixa_bem")
public class BaixaBem implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_baixa_bem")
    private Long identificador;

    /**
     * Both references are LAZY and store only their foreign keys, id_bem and
     * id_item_nota_fiscal_propria. Either may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bem")
    private Bem bem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_nota_fiscal_propria")
    private ItemNotaFiscalPropria itemNotaFiscalPropria;

    /**
     * Neither Double has a default, so a new instance returns null until set, and no range such as
     * 0 to 100 is enforced here.
     */
    @Column(name = "percentual_baixa")
    private Double percentualBaixa;

    @Column(name = "valor_total_depreciacao")
    private Double valorTotalDepreciacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Bem getBem() {
        return bem;
    }

    public void setBem(Bem bem) {
        this.bem = bem;
    }

    public ItemNotaFiscalPropria getItemNotaFiscalPropria() {
        return itemNotaFiscalPropria;
    }

    public void setItemNotaFiscalPropria(ItemNotaFiscalPropria itemNotaFiscalPropria) {
        this.itemNotaFiscalPropria = itemNotaFiscalPropria;
    }

    public Double getPercentualBaixa() {
        return percentualBaixa;
    }

    public void setPercentualBaixa(Double percentualBaixa) {
        this.percentualBaixa = percentualBaixa;
    }

    public Double getValorTotalDepreciacao() {
        return valorTotalDepreciacao;
    }

    public void setValorTotalDepreciacao(Double valorTotalDepreciacao) {
        this.valorTotalDepreciacao = valorTotalDepreciacao;
    }

    /**
     * Equal for the same reference or the same non-null id. Unsaved instances with null ids are
     * never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaixaBem)) {
            return false;
        }
        return identificador != null && identificador.equals(((BaixaBem) obj).getIdentificador());
    }

    /**
     * 0 for a null id, the Long hash otherwise. The value shifts once the key is generated.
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
