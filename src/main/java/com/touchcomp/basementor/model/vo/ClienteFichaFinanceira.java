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
@Table(name = "cliente_ficha_financeira")
public class ClienteFichaFinanceira implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    @Id
    @GeneratedValue
    @Column(name = "id_cliente_ficha_financeira")
    private Long identificador;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "ficha_financeir_pessoas_autoriz", joinColumns = @JoinColumn(name = "id_ficha_financeira"), inverseJoinColumns = @JoinColumn(name = "id_cliente_ficha_financeira__r"))
    private List<ClienteFichaFinanceiraAutorizados> pessoasAutorizadas;

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ClienteFichaFinanceiraAutorizados> getPessoasAutorizadas() {
        return pessoasAutorizadas;
    }

    public void setPessoasAutorizadas(List<ClienteFichaFinanceiraAutorizados> pessoasAutorizadas) {
        this.pessoasAutorizadas = pessoasAutorizadas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClienteFichaFinanceira)) {
            return false;
        }
        return identificador != null && identificador.equals(((ClienteFichaFinanceira) obj).getIdentificador());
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
