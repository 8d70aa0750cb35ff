/*
 * JPA entity pairing a Cliente with an Empresa and a billing type in cliente_nfce. Both references
 * are lazy many-to-one, and no uniqueness constraint is declared, so the mapping allows several
 * rows for the same client and company. Identity rests on identificador.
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
@Table(name = "cliente_nfce")
public class ClienteNFCe implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_cliente_nfce")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Short code whose values are not defined in this class; null when unset.
     */
    @Column(name = "tipo_faturamento")
    private Short tipoFaturamento;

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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getTipoFaturamento() {
        return tipoFaturamento;
    }

    public void setTipoFaturamento(Short tipoFaturamento) {
        this.tipoFaturamento = tipoFaturamento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClienteNFCe)) {
            return false;
        }
        // Unsaved rows (null identificador) are equal only to themselves, even when client,
        // company and billing type match.
        return identificador != null && identificador.equals(((ClienteNFCe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns only the key, for example "15", or "null" for an unsaved row.
        return String.valueOf(identificador);
    }
}
