/*
 * Maps a row of e_soc_s1020 that ties one Colaborador and one EsocFechamentoFolha to a list of
 * EsocItemS1020 entries, plus a free-text observacao. The items sit behind a join table owned by
 * this side, and every persistence operation on this entity cascades to them. Equality and hashing
 * follow only the generated identificador.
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
@Table(name = "e_soc_s1020")
public class ESocS1020 implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_fechamento")
    private EsocFechamentoFolha esocFechamento;

    /**
     * CascadeType.ALL on a many-to-many carries remove to the EsocItemS1020 rows themselves, not
     * only to the join-table links.
     */
    @ManyToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinTable(name = "e_soc_s1020_itens_s1020", joinColumns = @JoinColumn(name = "id_e_soc_s1020"), inverseJoinColumns = @JoinColumn(name = "id_esoc_item_s1020_r"))
    private List<EsocItemS1020> itensS1020;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    @Id
    @GeneratedValue
    @Column(name = "id_e_soc_s1020")
    private Long identificador;

    /**
     * Stored as a large object, so its length is not bound by an ordinary column size.
     */
    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * JPA needs this no-arg constructor; it leaves itensS1020 null, so callers who build an
     * instance this way must set the list before adding items.
     */
    public ESocS1020() {
    }

    /**
     * Starts with an empty, mutable ArrayList so items can be added at once; the fechamento and
     * the identificador stay null.
     */
    public ESocS1020(Colaborador colaborador) {
        this.colaborador = colaborador;
        this.itensS1020 = new ArrayList<>();
    }

    public EsocFechamentoFolha getEsocFechamento() {
        return esocFechamento;
    }

    public void setEsocFechamento(EsocFechamentoFolha esocFechamento) {
        this.esocFechamento = esocFechamento;
    }

    public List<EsocItemS1020> getItensS1020() {
        return itensS1020;
    }

    public void setItensS1020(List<EsocItemS1020> itensS1020) {
        this.itensS1020 = itensS1020;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ESocS1020)) {
            return false;
        }
        // Null ids never match, so unsaved instances are equal only to themselves.
        return identificador != null && identificador.equals(((ESocS1020) obj).getIdentificador());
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
