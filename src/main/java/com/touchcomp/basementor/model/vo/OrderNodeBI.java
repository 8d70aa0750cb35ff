/*
 * Maps one row of order_node_bi to a JPA entity holding two attribute strings, an Integer opcao
 * and a generated Long key. It carries no logic beyond plain accessors and identity methods keyed
 * on that key.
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
@Table(name = "order_node_bi")
public class OrderNodeBI implements Serializable {

    @Column(name = "full_path_atributo")
    private String fullPathAtributo;

    @Column(name = "opcao")
    private Integer opcao;

    @Column(name = "atributo")
    private String atributo;

    /**
     * Key generated by the provider under the default AUTO strategy when the row is persisted; it
     * is null until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_order_node_bi")
    private Long identificador;

    public String getFullPathAtributo() {
        return fullPathAtributo;
    }

    public void setFullPathAtributo(String fullPathAtributo) {
        this.fullPathAtributo = fullPathAtributo;
    }

    public Integer getOpcao() {
        return opcao;
    }

    public void setOpcao(Integer opcao) {
        this.opcao = opcao;
    }

    public String getAtributo() {
        return atributo;
    }

    public void setAtributo(String atributo) {
        this.atributo = atributo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two instances are equal only when they are the same object or both carry the same non-null
     * identificador, so two unsaved instances never match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderNodeBI)) {
            return false;
        }
        return identificador != null && identificador.equals(((OrderNodeBI) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the key as text, which is the string "null" before the entity is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
