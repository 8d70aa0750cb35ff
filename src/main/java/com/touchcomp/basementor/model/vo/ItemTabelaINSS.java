/*
 * Maps one row of item_tabela_inss as a JPA entity: two nullable Double columns, a generated Long
 * key and a lazily loaded many-to-one link to its TabelaINSS through id_tabela_inss. equals,
 * hashCode and toString all rest on that key alone, so an instance only has a stable identity once
 * the provider has assigned an identifier.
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
@Table(name = "item_tabela_inss")
public class ItemTabelaINSS implements Serializable {

    @Column(name = "valor_ate")
    private Double valorAte;

    @Column(name = "aliquota_inss")
    private Double aliquotaInss;

    /**
     * Lazy, so the parent may be a proxy that loads on first access, and that access needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_inss")
    private TabelaINSS tabelaINSS;

    @Id
    @GeneratedValue
    @Column(name = "id_item_tabela_inss")
    private Long identificador;

    public Double getValorAte() {
        return valorAte;
    }

    public void setValorAte(Double valorAte) {
        this.valorAte = valorAte;
    }

    public Double getAliquotaInss() {
        return aliquotaInss;
    }

    public void setAliquotaInss(Double aliquotaInss) {
        this.aliquotaInss = aliquotaInss;
    }

    public TabelaINSS getTabelaINSS() {
        return tabelaINSS;
    }

    public void setTabelaINSS(TabelaINSS tabelaINSS) {
        this.tabelaINSS = tabelaINSS;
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
        if (!(obj instanceof ItemTabelaINSS)) {
            return false;
        }
        // An instance with a null identifier equals only itself, so two unsaved rows holding the
        // same numbers still count as different.
        return identificador != null && identificador.equals(((ItemTabelaINSS) obj).getIdentificador());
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
