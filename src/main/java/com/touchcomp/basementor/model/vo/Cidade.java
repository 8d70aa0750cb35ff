/*
 * Maps a city row of table cidade, holding its description, postal code, two IBGE code columns and
 * a lazily loaded federative unit reference. Identity rests only on the generated id: equals and
 * hashCode both read identificador, so two unsaved cities are equal only when they are the same
 * object. toString shows the description for display.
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
@Table(name = "cidade")
public class Cidade implements Serializable {

    @Column(name = "cod_ibge")
    private String codIbge;

    @Id
    @GeneratedValue
    @Column(name = "id_cidade")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    /**
     * The federative unit is fetched on first access rather than together with the city, and many
     * cities may point to the same unit row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_uf")
    private UnidadeFederativa uf;

    @Column(name = "cep")
    private String cep;

    @Column(name = "cod_ibge_completo")
    private String codIbgeCompleto;

    public String getCodIbge() {
        return codIbge;
    }

    public void setCodIbge(String codIbge) {
        this.codIbge = codIbge;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getCodIbgeCompleto() {
        return codIbgeCompleto;
    }

    public void setCodIbgeCompleto(String codIbgeCompleto) {
        this.codIbgeCompleto = codIbgeCompleto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cidade)) {
            return false;
        }
        // A null id gives false even against another id-less city. The other side's id is read
        // through getIdentificador, which also covers subclass instances that pass the instanceof
        // test.
        return identificador != null && identificador.equals(((Cidade) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null id, so every unsaved city hashes alike, and the
        // hash changes once the id is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An absent description prints as an empty string rather than "null".
        return descricao == null ? "" : descricao;
    }
}
