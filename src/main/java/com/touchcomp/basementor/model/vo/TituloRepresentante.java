/*
 * JPA entity mapped to table titulo_representante that links one Titulo to one Representante and
 * stores two Double columns beside that link. Both associations are lazy many-to-one, so each
 * related row is loaded only when its getter is first read inside an open persistence context.
 * Equality, hashing and toString all rest on the generated id.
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
@Table(name = "titulo_representante")
public class TituloRepresentante implements Serializable {

    /**
     * Boxed Double, so a missing database value stays null rather than becoming 0.0; any
     * arithmetic on it has to handle null first.
     */
    @Column(name = "perc_comissao")
    private Double percComissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_representante")
    private Representante representante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    @Column(name = "vr_bc_comissao")
    private Double vrBCComissao;

    /**
     * The provider assigns this value on persist; it is null on a new instance until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_titulo_representante")
    private Long identificador;

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getVrBCComissao() {
        return vrBCComissao;
    }

    public void setVrBCComissao(Double vrBCComissao) {
        this.vrBCComissao = vrBCComissao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two instances are equal only if they are the same reference or both carry the same non-null
     * id. Two unsaved rows with null ids are never equal, even when every other field matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TituloRepresentante)) {
            return false;
        }
        return identificador != null && identificador.equals(((TituloRepresentante) obj).getIdentificador());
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
