/*
 * Minimal JPA entity for table analise_pr_venda_prod_cel_fun_e that holds only a generated key and
 * the lazy link to its AnalisePrVendaProdCelEnc parent, whose itemFunCelulas list maps back
 * through that link.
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
@Table(name = "analise_pr_venda_prod_cel_fun_e")
public class AnalisePrVendaProdCelFunEnc implements Serializable {

    /**
     * This field owns the relation because the parent list's mappedBy names it. Its value decides
     * which foreign key is written, while the parent's cascade and orphan removal govern the row's
     * lifecycle.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_analise_pr_venda_prod_cel_pc")
    private AnalisePrVendaProdCelEnc analisePrVendaProdCelPCPEnc;

    @Id
    @GeneratedValue
    @Column(name = "id_analise_pr_venda_prod_cel_fu")
    private Long identificador;

    public AnalisePrVendaProdCelEnc getAnalisePrVendaProdCelPCPEnc() {
        return analisePrVendaProdCelPCPEnc;
    }

    public void setAnalisePrVendaProdCelPCPEnc(AnalisePrVendaProdCelEnc analisePrVendaProdCelPCPEnc) {
        this.analisePrVendaProdCelPCPEnc = analisePrVendaProdCelPCPEnc;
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
        if (!(obj instanceof AnalisePrVendaProdCelFunEnc)) {
            return false;
        }
        // An unsaved instance equals only itself; saved ones compare by key.
        return identificador != null && identificador.equals(((AnalisePrVendaProdCelFunEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until identificador is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
