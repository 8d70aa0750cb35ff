/*
 * Maps a row of tabela_preco_base_pad_ana_pr that ties a TabelaPrecoBase to an
 * AvaliadorExpressoes, along with a Short field named sugerido. Both references are lazy
 * many-to-one, and this entity holds their foreign keys. Equality and hashing use only the
 * generated id.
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
@Table(name = "tabela_preco_base_pad_ana_pr")
public class TabelaPrecoBasePadAnaPr implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_tabela_preco_base_pad_ana_pr")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_avaliador_expressoes")
    private AvaliadorExpressoes avaliadorExpressoes;

    /**
     * Stored as a Short rather than a boolean. This class attaches no meaning to its values and
     * imposes no range on them.
     */
    @Column(name = "sugerido")
    private Short sugerido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_preco_base")
    private TabelaPrecoBase tabelaPrecoBase;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AvaliadorExpressoes getAvaliadorExpressoes() {
        return avaliadorExpressoes;
    }

    public void setAvaliadorExpressoes(AvaliadorExpressoes avaliadorExpressoes) {
        this.avaliadorExpressoes = avaliadorExpressoes;
    }

    public Short getSugerido() {
        return sugerido;
    }

    public void setSugerido(Short sugerido) {
        this.sugerido = sugerido;
    }

    public TabelaPrecoBase getTabelaPrecoBase() {
        return tabelaPrecoBase;
    }

    public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
        this.tabelaPrecoBase = tabelaPrecoBase;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabelaPrecoBasePadAnaPr)) {
            return false;
        }
        // Unsaved instances with a null id are equal only to themselves. Otherwise equal ids mean
        // equal rows, whatever the other fields hold.
        return identificador != null && identificador.equals(((TabelaPrecoBasePadAnaPr) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null, so the hash changes once the row is persisted and given
        // an id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
