/*
 * Maps tecnico_agricola rows, each tied lazily to a Pessoa and holding the strings
 * codProvServicoRec, crea and titulo; TecnicoAgricolaCREA rows point back here through
 * id_tecnico_agricola. Equality, hashing and toString depend only on the generated identificador.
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
@Table(name = "tecnico_agricola")
public class TecnicoAgricola implements Serializable {

    @Column(name = "cod_prov_servico_rec")
    private String codProvServicoRec;

    /**
     * As a many-to-one link, several rows here may reference the same Pessoa, and the Pessoa is
     * fetched on first access rather than together with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @Id
    @GeneratedValue
    @Column(name = "id_tecnico_agricola")
    private Long identificador;

    /**
     * Persisted through field access, as are all mappings here, because the annotations sit on
     * fields rather than on getters.
     */
    @Column(name = "crea")
    private String crea;

    @Column(name = "titulo")
    private String titulo;

    public String getCodProvServicoRec() {
        return codProvServicoRec;
    }

    public void setCodProvServicoRec(String codProvServicoRec) {
        this.codProvServicoRec = codProvServicoRec;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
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
        if (!(obj instanceof TecnicoAgricola)) {
            return false;
        }
        // A null key on this side makes the result false for any other object, so unsaved
        // instances never match one another.
        return identificador != null && identificador.equals(((TecnicoAgricola) obj).getIdentificador());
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
