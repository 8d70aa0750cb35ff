/*
 * Maps a tabela_icms row with a rate, a deduction value, an ICMS percentage and a band number. No
 * calculation is done here; values are stored and read back as they are set.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tabela_icms")
public class TabelaICMS implements Serializable {

    /**
     * Integer while percICMS is Double, so this column holds no fractional part.
     */
    @Column(name = "aliquota")
    private Integer aliquota;

    @Column(name = "valor_deducao")
    private Double valorDeducao;

    @Column(name = "perc_icms")
    private Double percICMS;

    /**
     * Band number as a Short; nothing here keeps bands unique or ordered.
     */
    @Column(name = "faixa")
    private Short faixa;

    @Id
    @GeneratedValue
    @Column(name = "id_tabela_icms")
    private Long identificador;

    public Integer getAliquota() {
        return aliquota;
    }

    public void setAliquota(Integer aliquota) {
        this.aliquota = aliquota;
    }

    public Double getValorDeducao() {
        return valorDeducao;
    }

    public void setValorDeducao(Double valorDeducao) {
        this.valorDeducao = valorDeducao;
    }

    public Double getPercICMS() {
        return percICMS;
    }

    public void setPercICMS(Double percICMS) {
        this.percICMS = percICMS;
    }

    public Short getFaixa() {
        return faixa;
    }

    public void setFaixa(Short faixa) {
        this.faixa = faixa;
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
        if (!(obj instanceof TabelaICMS)) {
            return false;
        }
        return identificador != null && identificador.equals(((TabelaICMS) obj).getIdentificador());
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
