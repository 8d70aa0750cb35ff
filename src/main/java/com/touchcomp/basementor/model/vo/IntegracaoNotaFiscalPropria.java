/*
 * Groups link rows for the company's own invoices (IntegracaoNotaPropriaNotas) under a date range.
 * Unlike a mappedBy list, the association is kept in the join table
 * integracao_nota_notas_proprias, which this entity writes. Adding or removing list elements
 * inserts or deletes join rows only. Identity rests on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "integracao_nota_fiscal_propria")
public class IntegracaoNotaFiscalPropria implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_integracao_nota_fiscal_propr")
    private Long identificador;

    /**
     * DATE mapping: the time of day is dropped from both range ends when stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * No cascade is set, so each IntegracaoNotaPropriaNotas must be saved before it is added here.
     * Deleting this entity removes only its join-table rows, not the notes.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "integracao_nota_notas_proprias", joinColumns = @JoinColumn(name = "id_integracao_nota_fiscal_propr"), inverseJoinColumns = @JoinColumn(name = "id_integracao_nota_propria_n_r"))
    private List<IntegracaoNotaPropriaNotas> notasProprias;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    /**
     * Returns the mapped list itself, lazily loaded. Changes made to it are written to the join
     * table on flush.
     */
    public List<IntegracaoNotaPropriaNotas> getNotasProprias() {
        return notasProprias;
    }

    public void setNotasProprias(List<IntegracaoNotaPropriaNotas> notasProprias) {
        this.notasProprias = notasProprias;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntegracaoNotaFiscalPropria)) {
            return false;
        }
        return identificador != null && identificador.equals(((IntegracaoNotaFiscalPropria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved, so the hash changes when the key is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
