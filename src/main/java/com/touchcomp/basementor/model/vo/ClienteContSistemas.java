/*
 * Maps the cliente_cont_sistemas table, tying a company and a TomadorPrestadorRps record to a list
 * of people kept in a separate join table. Relations load lazily, and identity rests on the
 * generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "cliente_cont_sistemas")
public class ClienteContSistemas implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tomador_prestador_rps")
    private TomadorPrestadorRps tomadorPrestadorRps;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * This side owns the join table cliente_cont_si_responsaveis_fi, so adding or removing people
     * in the list adds or deletes join rows on flush. No cascade is set, so the people must
     * already be stored. The list is null on a new instance until it is set or loaded.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "cliente_cont_si_responsaveis_fi", joinColumns = @JoinColumn(name = "id_cliente_cont_sistemas"), inverseJoinColumns = @JoinColumn(name = "id_pessoa_r"))
    private List<Pessoa> responsaveisFinanceiros;

    @Id
    @GeneratedValue
    @Column(name = "id_cliente_cont_sistemas")
    private Long identificador;

    public TomadorPrestadorRps getTomadorPrestadorRps() {
        return tomadorPrestadorRps;
    }

    public void setTomadorPrestadorRps(TomadorPrestadorRps tomadorPrestadorRps) {
        this.tomadorPrestadorRps = tomadorPrestadorRps;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<Pessoa> getResponsaveisFinanceiros() {
        return responsaveisFinanceiros;
    }

    public void setResponsaveisFinanceiros(List<Pessoa> responsaveisFinanceiros) {
        this.responsaveisFinanceiros = responsaveisFinanceiros;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Matches only itself or another instance with the same non-null identifier, read through the
     * getter so a proxy can answer.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClienteContSistemas)) {
            return false;
        }
        return identificador != null && identificador.equals(((ClienteContSistemas) obj).getIdentificador());
    }

    /**
     * The hash is 0 until the identifier is generated.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf prints "null" for an unsaved instance.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
