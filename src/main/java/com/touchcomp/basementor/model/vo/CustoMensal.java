/*
 * Persists a monthly cost for a ClienteFinancContSistemas over a date range, with a total value
 * and a list of per-module costs. The module rows own the foreign key through their custoMensal
 * field, and this side only mirrors them. Every operation on this record cascades to the modules,
 * and a module dropped from the list is deleted. Equality, hashing and text all rest on the
 * generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "custo_mensal")
public class CustoMensal implements Serializable {

    /**
     * Because mappedBy names the child's field, id_custo_mensal is written from each
     * CustoMensalModulo. A module added here must also get setCustoMensal(this), or its link
     * column stays empty. With orphanRemoval, removing a module from this list deletes its row
     * when the context flushes.
     */
    @OneToMany(mappedBy = "custoMensal", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CustoMensalModulo> custoMensalModulo = new ArrayList<>();

    /**
     * This link is lazy, so the client row is loaded only when it is first accessed, which needs
     * an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente_financ_cont_sistemas")
    private ClienteFinancContSistemas clienteFinancContSistemas;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set on dataInicial or
     * dataFinal is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * Because valor is a Double wrapper, null means no value was stored, which is not the same as
     * zero. This class does not sum the module values into it.
     */
    @Column(name = "valor")
    private Double valor;

    @Id
    @GeneratedValue
    @Column(name = "id_custo_mensal")
    private Long identificador;

    public List<CustoMensalModulo> getCustoMensalModulo() {
        return custoMensalModulo;
    }

    public void setCustoMensalModulo(List<CustoMensalModulo> custoMensalModulo) {
        this.custoMensalModulo = custoMensalModulo;
    }

    public ClienteFinancContSistemas getClienteFinancContSistemas() {
        return clienteFinancContSistemas;
    }

    public void setClienteFinancContSistemas(ClienteFinancContSistemas clienteFinancContSistemas) {
        this.clienteFinancContSistemas = clienteFinancContSistemas;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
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
        if (!(obj instanceof CustoMensal)) {
            return false;
        }
        // Matches only on equal non-null keys, so two unsaved monthly costs are never equal, even
        // when all their other fields agree.
        return identificador != null && identificador.equals(((CustoMensal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf receives the Long as an Object, so an unsaved record prints "null" and
        // one with key 42 prints "42".
        return String.valueOf(identificador);
    }
}
