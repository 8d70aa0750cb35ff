/*
 * JPA entity keeping one photo's bytes per row in arq_foto_colaborador, tied to its owner only by
 * the bare number in id_colaborador. Rows are compared and hashed by the generated identificador.
 * ServiceBinaryArqFotoColaborador reads them by id_colaborador.
 */
package com.touchcomp.basementorbinary.model;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * The photo of a collaborator, kept apart from the collaborator's record.
 */
@Entity
@Table(name = "arq_foto_colaborador")
public class ArqFotoColaborador implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_arq_foto_colaborador")
    private Long identificador;

    @Column(name = "id_colaborador")
    private Long idColaborador;

    @Lob
    @Column(name = "foto")
    private byte[] foto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getIdColaborador() {
        return idColaborador;
    }

    public void setIdColaborador(Long idColaborador) {
        this.idColaborador = idColaborador;
    }

    public byte[] getFoto() {
        return foto;
    }

    public void setFoto(byte[] foto) {
        this.foto = foto;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An instance without a saved identificador is equal only to itself.
        if (!(o instanceof ArqFotoColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((ArqFotoColaborador) o).identificador);
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null, and changes once the identifier is generated.
        return Objects.hashCode(identificador);
    }
}
