/*
 * Persists a stock quantity difference tied to a SpedFiscal, a Produto, an IndicadorEstoqueSped
 * and a Pessoa held as parceiro, each loaded lazily through its own foreign key. A Short flag
 * column, informadoManual, is stored beside them. No relation cascades, so the referenced rows
 * must already exist and are managed separately. Identity rests on the generated identifier only.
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
@Table(name = "correcao_estoque_sped")
public class CorrecaoEstoqueSped implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_correcao_estoque_sped")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_fiscal")
    private SpedFiscal spedFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indicador_estoque_sped")
    private IndicadorEstoqueSped indicadorEstoqueSped;

    /**
     * The field is named parceiro but typed Pessoa, so the id_parceiro column refers to Pessoa
     * rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_parceiro")
    private Pessoa parceiro;

    /**
     * qtdDiferenca is a signed Double with no bounds. Values such as -3.0 and 3.0 are both stored
     * exactly as given.
     */
    @Column(name = "qtd_diferenca")
    private Double qtdDiferenca;

    /**
     * A Short allows null besides numeric codes. This class never reads the value, so its meaning
     * is fixed only by the code that sets and checks it.
     */
    @Column(name = "informado_manual")
    private Short informadoManual;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SpedFiscal getSpedFiscal() {
        return spedFiscal;
    }

    public void setSpedFiscal(SpedFiscal spedFiscal) {
        this.spedFiscal = spedFiscal;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public IndicadorEstoqueSped getIndicadorEstoqueSped() {
        return indicadorEstoqueSped;
    }

    public void setIndicadorEstoqueSped(IndicadorEstoqueSped indicadorEstoqueSped) {
        this.indicadorEstoqueSped = indicadorEstoqueSped;
    }

    public Pessoa getParceiro() {
        return parceiro;
    }

    public void setParceiro(Pessoa parceiro) {
        this.parceiro = parceiro;
    }

    public Double getQtdDiferenca() {
        return qtdDiferenca;
    }

    public void setQtdDiferenca(Double qtdDiferenca) {
        this.qtdDiferenca = qtdDiferenca;
    }

    public Short getInformadoManual() {
        return informadoManual;
    }

    public void setInformadoManual(Short informadoManual) {
        this.informadoManual = informadoManual;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CorrecaoEstoqueSped)) {
            return false;
        }
        // Two records with identifier 20 are equal even when they point at different products.
        // Null identifiers make instances equal only to themselves.
        return identificador != null && identificador.equals(((CorrecaoEstoqueSped) obj).getIdentificador());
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
