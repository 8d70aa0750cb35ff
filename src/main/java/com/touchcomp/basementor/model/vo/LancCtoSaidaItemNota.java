/*
 * Maps one row of lanc_cto_saida_item_nota, which holds only a generated key and a lazy link to a
 * LancamentoCentroCusto; equality, hash and text are all taken from the key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "lanc_cto_saida_item_nota")
public class LancCtoSaidaItemNota implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_lanc_cto_saida_item_nota")
    private Long identificador;

    /**
     * CascadeType.ALL carries persist, merge, remove, refresh and detach over to the
     * LancamentoCentroCusto. Persisting this row therefore persists a new LancamentoCentroCusto
     * with it, and removing this row also removes the one it references.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lanc_cto_custo")
    private LancamentoCentroCusto lancCtoCusto;

    public LancamentoCentroCusto getLancCtoCusto() {
        return lancCtoCusto;
    }

    public void setLancCtoCusto(LancamentoCentroCusto lancCtoCusto) {
        this.lancCtoCusto = lancCtoCusto;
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
        if (!(obj instanceof LancCtoSaidaItemNota)) {
            return false;
        }
        // Reads the other side's key through its getter, so a lazy proxy of this class compares by
        // its loaded key.
        return identificador != null && identificador.equals(((LancCtoSaidaItemNota) obj).getIdentificador());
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
