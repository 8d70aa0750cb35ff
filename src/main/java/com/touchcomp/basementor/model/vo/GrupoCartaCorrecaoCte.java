/*
 * Maps grupo_carta_correcao_cte rows, each holding text grupo and campo values, a numeric valor
 * and an item number, keyed by a generated id. The class declares no relation fields, so every
 * value is a plain column, and equality and hashing use the id only.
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
@Table(name = "grupo_carta_correcao_cte")
public class GrupoCartaCorrecaoCte implements Serializable {

    @Column(name = "grupo")
    private String grupo;

    @Column(name = "campo")
    private String campo;

    /**
     * A boxed Double, so an empty column reads as null rather than 0, and callers must check
     * before unboxing.
     */
    @Column(name = "valor")
    private Double valor;

    /**
     * Also boxed, so it is null when the column is empty.
     */
    @Column(name = "nro_item")
    private Integer nroItem;

    @Id
    @GeneratedValue
    @Column(name = "id_grupo_carta_correcao_cte")
    private Long identificador;

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Integer getNroItem() {
        return nroItem;
    }

    public void setNroItem(Integer nroItem) {
        this.nroItem = nroItem;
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
        if (!(obj instanceof GrupoCartaCorrecaoCte)) {
            return false;
        }
        // Field values play no part: two rows with the same grupo, campo and valor but different
        // ids are unequal.
        return identificador != null && identificador.equals(((GrupoCartaCorrecaoCte) obj).getIdentificador());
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
