/*
 * Maps a row of cliente_veiculo that links one Cliente to one Veiculo, both as lazily fetched
 * many-to-one references stored in id_cliente and id_veiculo.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
@Table(name = "cliente_veiculo")
public class ClienteVeiculo implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_cliente_veiculo")
    private Long identificador;

    /**
     * This is the owning side of the link: the foreign key in id_cliente is written from this
     * field, and a null here stores NULL.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_veiculo")
    private Veiculo veiculo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Veiculo getVeiculo() {
        return veiculo;
    }

    public void setVeiculo(Veiculo veiculo) {
        this.veiculo = veiculo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClienteVeiculo)) {
            return false;
        }
        return identificador != null && identificador.equals(((ClienteVeiculo) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 while the key is null and the key's own hash after persist, so the
     * value changes when the row is first saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the key. An unsaved link shows as the text "null", because String.valueOf
     * receives a null Long.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
