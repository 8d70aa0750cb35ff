/*
 * Maps the opcoes_gerenciais row: a lazily loaded CentroCusto link, two Short columns and two
 * String columns. The entity only holds these plain values; reading and acting on them is left to
 * callers. The generated identifier is the sole basis of equals, hashCode and toString.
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
@Table(name = "opcoes_gerenciais")
public class OpcoesGerenciais implements Serializable {

    /**
     * Loaded on first access, not with the row. A null here means no CentroCusto is linked, since
     * a join column is nullable by default.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_adiant_viagem")
    private CentroCusto centroCustoAdiantViagem;

    /**
     * Short rather than boolean, so any small number or null can be stored. The code sets no range
     * and leaves the meaning of each value to callers.
     */
    @Column(name = "lancar_cto_custo_entrada")
    private Short lancarCtoCustoEntrada;

    /**
     * Free text with no declared length or allowed values. The column name differs from the field
     * name, so hand-written SQL must use obrigar_inf_cc_cot_compra_ord_c.
     */
    @Column(name = "obrigar_inf_cc_cot_compra_ord_c")
    private String obrigarInfCCCotCompraOrdCompra;

    @Column(name = "obrigar_inf_cc_tit_nota")
    private String obrigarInfCCTitNota;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_gerenciais")
    private Long identificador;

    @Column(name = "lancar_centro_custo")
    private Short lancarCentroCusto;

    public CentroCusto getCentroCustoAdiantViagem() {
        return centroCustoAdiantViagem;
    }

    public void setCentroCustoAdiantViagem(CentroCusto centroCustoAdiantViagem) {
        this.centroCustoAdiantViagem = centroCustoAdiantViagem;
    }

    public Short getLancarCtoCustoEntrada() {
        return lancarCtoCustoEntrada;
    }

    public void setLancarCtoCustoEntrada(Short lancarCtoCustoEntrada) {
        this.lancarCtoCustoEntrada = lancarCtoCustoEntrada;
    }

    public String getObrigarInfCCCotCompraOrdCompra() {
        return obrigarInfCCCotCompraOrdCompra;
    }

    public void setObrigarInfCCCotCompraOrdCompra(String obrigarInfCCCotCompraOrdCompra) {
        this.obrigarInfCCCotCompraOrdCompra = obrigarInfCCCotCompraOrdCompra;
    }

    public String getObrigarInfCCTitNota() {
        return obrigarInfCCTitNota;
    }

    public void setObrigarInfCCTitNota(String obrigarInfCCTitNota) {
        this.obrigarInfCCTitNota = obrigarInfCCTitNota;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getLancarCentroCusto() {
        return lancarCentroCusto;
    }

    public void setLancarCentroCusto(Short lancarCentroCusto) {
        this.lancarCentroCusto = lancarCentroCusto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesGerenciais)) {
            return false;
        }
        // A null identifier makes this false for any object other than this same reference.
        return identificador != null && identificador.equals(((OpcoesGerenciais) obj).getIdentificador());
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
