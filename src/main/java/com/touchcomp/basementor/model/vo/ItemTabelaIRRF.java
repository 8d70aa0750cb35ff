/*
 * Maps one row of item_tabela_irrf: three nullable Double columns, a generated Long key and a link
 * to its TabelaIRRF through id_tabela_irrf. Because @Id sits on a field, the provider reads and
 * writes these fields directly and the getters and setters serve only callers. Equality, hash and
 * text all follow the key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "item_tabela_irrf")
public class ItemTabelaIRRF implements Serializable {

    @Column(name = "valor_ate")
    private Double valorAte;

    @Column(name = "vr_deducao")
    private Double vrDeducao;

    @Column(name = "aliquota")
    private Double aliquota;

    @Id
    @GeneratedValue
    @Column(name = "id_item_tabela_irrf")
    private Long identificador;

    /**
     * No fetch type is given, so the JPA default for many-to-one applies and the parent TabelaIRRF
     * is loaded eagerly with each item.
     */
    @ManyToOne
    @JoinColumn(name = "id_tabela_irrf")
    private TabelaIRRF tabelaIRRF;

    public Double getValorAte() {
        return valorAte;
    }

    public void setValorAte(Double valorAte) {
        this.valorAte = valorAte;
    }

    public Double getVrDeducao() {
        return vrDeducao;
    }

    public void setVrDeducao(Double vrDeducao) {
        this.vrDeducao = vrDeducao;
    }

    public Double getAliquota() {
        return aliquota;
    }

    public void setAliquota(Double aliquota) {
        this.aliquota = aliquota;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TabelaIRRF getTabelaIRRF() {
        return tabelaIRRF;
    }

    public void setTabelaIRRF(TabelaIRRF tabelaIRRF) {
        this.tabelaIRRF = tabelaIRRF;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemTabelaIRRF)) {
            return false;
        }
        // Reads the other side's key through its getter rather than its field, so a lazy proxy of
        // this class still compares by its real key, since a proxy passes the instanceof check.
        return identificador != null && identificador.equals(((ItemTabelaIRRF) obj).getIdentificador());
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
