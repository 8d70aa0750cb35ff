/*
 * Maps centro_custo rows to an entity holding a code, a name, a Short marca value and the
 * companies linked through the centro_custo_empresa join table. The company list is fetched
 * eagerly with every centre and starts as an empty list on new instances. Equality and hashing go
 * by the generated identifier only, and toString shows the name, or an empty string when the name
 * is null.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

@Entity
@Table(name = "centro_custo")
public class CentroCusto implements Serializable {

    @Column(name = "codigo")
    private String codigo;

    @Id
    @GeneratedValue
    @Column(name = "id_centro_custo")
    private Long identificador;

    @Column(name = "nome")
    private String nome;

    @Column(name = "marca")
    private Short marca;

    // The companies that may use the centre; none means every company.
    @ManyToMany(fetch = FetchType.EAGER)
    @JoinTable(name = "centro_custo_empresa", joinColumns = @JoinColumn(name = "id_centro_custo"), inverseJoinColumns = @JoinColumn(name = "id_empresa"))
    private List<Empresa> empresas = new ArrayList<>();

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Short getMarca() {
        return marca;
    }

    public void setMarca(Short marca) {
        this.marca = marca;
    }

    public List<Empresa> getEmpresas() {
        return empresas;
    }

    /**
     * Replaces the list reference itself; passing null leaves getEmpresas returning null instead
     * of the empty list the field starts with.
     */
    public void setEmpresas(List<Empresa> empresas) {
        this.empresas = empresas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CentroCusto)) {
            return false;
        }
        // The other side's identifier is read through its getter; two unsaved centres with null
        // identifiers are equal only when they are the same reference.
        return identificador != null && identificador.equals(((CentroCusto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return nome == null ? "" : nome;
    }
}
