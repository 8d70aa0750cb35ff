/*
 * JPA entity storing one image's bytes per row in inf_adicionais_imagem_pes, linked by the plain
 * number in id_inf_adicional. Several rows may share that number, and
 * ServiceBinaryInfAdicionalPesImgImpl lists them in identifier order. Equality and hashing use the
 * generated identificador.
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
 * An image of a person's additional information, kept apart from that record.
 */
@Entity
@Table(name = "inf_adicionais_imagem_pes")
public class InfAdicionaisImagemPes implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_inf_adicionais_imagem_pes")
    private Long identificador;

    /**
     * Not a mapped relation: only the number is stored and queried.
     */
    @Column(name = "id_inf_adicional")
    private Long idInfAdicional;

    @Lob
    @Column(name = "imagem")
    private byte[] imagem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getIdInfAdicional() {
        return idInfAdicional;
    }

    public void setIdInfAdicional(Long idInfAdicional) {
        this.idInfAdicional = idInfAdicional;
    }

    public byte[] getImagem() {
        return imagem;
    }

    public void setImagem(byte[] imagem) {
        this.imagem = imagem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // With a null identificador, only the very same instance is equal.
        if (!(o instanceof InfAdicionaisImagemPes) || identificador == null) {
            return false;
        }
        return identificador.equals(((InfAdicionaisImagemPes) o).identificador);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }
}
