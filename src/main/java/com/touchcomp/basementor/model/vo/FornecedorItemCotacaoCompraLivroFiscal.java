/*
 * Maps the fiscal-book figures of one supplier quote to fornecedor_item_cotacao_compra_: total
 * value, CFOP, ICMS base reduction, and IPI and ICMS rates. FornecedorItemCotacaoCompra points
 * here through a many-to-one with CascadeType.ALL, so saving or removing that quote also saves or
 * removes this row. This class holds no link back to the quote.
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
@Table(name = "fornecedor_item_cotacao_compra_")
public class FornecedorItemCotacaoCompraLivroFiscal implements Serializable {

    @Column(name = "valor_total")
    private Double valorTotal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    /**
     * The field name ends in Icms and the column name does not. JPQL queries use the field name,
     * and native SQL uses the column name.
     */
    @Column(name = "percentual_reducao_base_calculo")
    private Double percentualReducaoBaseCalculoIcms;

    /**
     * The rates and the reduction are plain Doubles with no range check. Whether eighteen percent
     * is held as 18 or 0.18 is not fixed by this class.
     */
    @Column(name = "aliquota_ipi")
    private Double aliquotaIpi;

    @Column(name = "aliquota_icms")
    private Double aliquotaIcms;

    /**
     * Its column name matches the join column FornecedorItemCotacaoCompra uses to reach this row.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_fornecedor_item_cotacao_comp")
    private Long identificador;

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public Double getPercentualReducaoBaseCalculoIcms() {
        return percentualReducaoBaseCalculoIcms;
    }

    public void setPercentualReducaoBaseCalculoIcms(Double percentualReducaoBaseCalculoIcms) {
        this.percentualReducaoBaseCalculoIcms = percentualReducaoBaseCalculoIcms;
    }

    public Double getAliquotaIpi() {
        return aliquotaIpi;
    }

    public void setAliquotaIpi(Double aliquotaIpi) {
        this.aliquotaIpi = aliquotaIpi;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equality uses only a non-null identificador, so unsaved instances match nothing but
     * themselves. instanceof also lets subclasses compare.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FornecedorItemCotacaoCompraLivroFiscal)) {
            return false;
        }
        return identificador != null && identificador.equals(((FornecedorItemCotacaoCompraLivroFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // It is 0 while the key is null and changes once the key is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
