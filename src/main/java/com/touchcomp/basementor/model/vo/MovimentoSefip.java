/*
 * Maps each movimento_sefip row to an entity with a code, a description and a Short recolherFgts
 * flag. Identity rests only on the generated identificador, and toString joins codigo and
 * descricao for display.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "movimento_sefip")
public class MovimentoSefip implements Serializable {

    @Column(name = "codigo")
    private String codigo;

    @Column(name = "recolher_fgts")
    private Short recolherFgts;

    @Id
    @GeneratedValue
    @Column(name = "id_movimento_sefip")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Short getRecolherFgts() {
        return recolherFgts;
    }

    public void setRecolherFgts(Short recolherFgts) {
        this.recolherFgts = recolherFgts;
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
        if (!(obj instanceof MovimentoSefip)) {
            return false;
        }
        // Two unsaved instances are never equal unless they are the same reference, since a null
        // id makes this false.
        return identificador != null && identificador.equals(((MovimentoSefip) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and changes once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Example: codigo "A1" with descricao "Teste" gives "A1 - Teste", and a null descricao
        // gives "A1". A null codigo gives "" whatever descricao holds.
        return codigo == null ? "" : codigo + (descricao == null ? "" : " - " + descricao);
    }
}
