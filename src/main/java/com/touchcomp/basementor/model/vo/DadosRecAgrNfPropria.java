/*
 * Persists agronomic-prescription data for a NotaFiscalPropria: a technician CPF string and a
 * prescription number. The note link is lazy, and equality, hashing and text come from the
 * generated key.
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
@Table(name = "dados_rec_agr_nf_propria")
public class DadosRecAgrNfPropria implements Serializable {

    /**
     * The CPF is kept as a String exactly as given, so formatting and leading zeros are kept. It
     * is not validated here.
     */
    @Column(name = "cpf_tecnico_receita")
    private String cpfTecnicoReceita;

    /**
     * nrReceitaAgro is a Long wrapper, so null is distinct from 0, and any leading zeros are not
     * kept.
     */
    @Column(name = "nr_receita_agro")
    private Long nrReceitaAgro;

    /**
     * This side owns id_nota_fiscal_propria, so it must be set here for the record to be linked to
     * its note.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    @Id
    @GeneratedValue
    @Column(name = "id_dados_rec_agr_nf_propria")
    private Long identificador;

    public String getCpfTecnicoReceita() {
        return cpfTecnicoReceita;
    }

    public void setCpfTecnicoReceita(String cpfTecnicoReceita) {
        this.cpfTecnicoReceita = cpfTecnicoReceita;
    }

    public Long getNrReceitaAgro() {
        return nrReceitaAgro;
    }

    public void setNrReceitaAgro(Long nrReceitaAgro) {
        this.nrReceitaAgro = nrReceitaAgro;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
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
        if (!(obj instanceof DadosRecAgrNfPropria)) {
            return false;
        }
        // Matches only on equal non-null keys, so two unsaved records with the same CPF and number
        // are still different.
        return identificador != null && identificador.equals(((DadosRecAgrNfPropria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" while it is unset.
        return String.valueOf(identificador);
    }
}
