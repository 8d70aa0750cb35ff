/*
 * Maps a row of esoc_s1010 that belongs to a Colaborador and optionally to an EsocFechamentoFolha,
 * and owns a list of EsocItemS1010 through a join table with full cascading. The constructor
 * taking a Colaborador starts an empty item list, while the no-argument one JPA needs leaves it
 * null. Equality and hashing use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "esoc_s1010")
public class EsocS1010 implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_fechamento_folha")
    private EsocFechamentoFolha esocFechamentoFolha;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * CascadeType.ALL means persisting, merging or removing this row does the same to every listed
     * item, so removing it deletes the items themselves, not just the join rows.
     */
    @ManyToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinTable(name = "esoc_s1010_itens_s1010", joinColumns = @JoinColumn(name = "id_esoc_s1010"), inverseJoinColumns = @JoinColumn(name = "id_esoc_item_s1010_r"))
    private List<EsocItemS1010> itensS1010;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_s1010")
    private Long identificador;

    /**
     * Leaves itensS1010 null; a list must be set before items are added.
     */
    public EsocS1010() {
    }

    /**
     * Starts itensS1010 as an empty ArrayList so items can be added at once; the key and other
     * links stay null.
     */
    public EsocS1010(Colaborador colaborador) {
        this.colaborador = colaborador;
        this.itensS1010 = new ArrayList<>();
    }

    public EsocFechamentoFolha getEsocFechamentoFolha() {
        return esocFechamentoFolha;
    }

    public void setEsocFechamentoFolha(EsocFechamentoFolha esocFechamentoFolha) {
        this.esocFechamentoFolha = esocFechamentoFolha;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * Returns the held list, so items added to it are saved through the cascade on the next flush.
     */
    public List<EsocItemS1010> getItensS1010() {
        return itensS1010;
    }

    public void setItensS1010(List<EsocItemS1010> itensS1010) {
        this.itensS1010 = itensS1010;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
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
        if (!(obj instanceof EsocS1010)) {
            return false;
        }
        return identificador != null && identificador.equals(((EsocS1010) obj).getIdentificador());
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
