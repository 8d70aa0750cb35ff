/*
 * Maps ponto_colaborador, tying one Colaborador to the ItemLeituraArquivoPonto rows that point
 * back to it through their pontoColaborador field. Persisting, merging or removing this row
 * cascades to those items, and an item dropped from itensLeitura is deleted on flush. Equality,
 * hash and text rest on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "ponto_colaborador")
public class PontoColaborador implements Serializable {

    /**
     * Lazy reference, fetched on the first call to getColaborador.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Not initialised, so the list is null on a new instance until one is set. The items own the
     * foreign key, so each needs its pontoColaborador set to this row to be stored as linked.
     */
    @OneToMany(mappedBy = "pontoColaborador", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemLeituraArquivoPonto> itensLeitura;

    @Id
    @GeneratedValue
    @Column(name = "id_ponto_colaborador")
    private Long identificador;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public List<ItemLeituraArquivoPonto> getItensLeitura() {
        return itensLeitura;
    }

    public void setItensLeitura(List<ItemLeituraArquivoPonto> itensLeitura) {
        this.itensLeitura = itensLeitura;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Only a shared non-null identificador makes two instances equal; itensLeitura is never
     * compared or loaded here.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PontoColaborador)) {
            return false;
        }
        return identificador != null && identificador.equals(((PontoColaborador) obj).getIdentificador());
    }

    /**
     * 0 while unsaved, since the id is null, then the Long's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or null when the row is new.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
