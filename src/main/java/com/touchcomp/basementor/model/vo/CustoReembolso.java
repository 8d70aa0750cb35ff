/*
 * Persists a reimbursement cost for a ClienteFinancContSistemas over a date range, holding a
 * value, a Short reimbursement type and a suggested quantity. All fields are stored as given, with
 * no derivation between them. Equality, hashing and text come from the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "custo_reembolso")
public class CustoReembolso implements Serializable {

    /**
     * This client link is lazy, so it is fetched only when first read inside an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente_financ_cont_sistemas")
    private ClienteFinancContSistemas clienteFinancContSistemas;

    /**
     * dataInicial and dataFinal are stored as dates only, so any time of day is dropped. Their
     * order is not checked here.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @Column(name = "valor")
    private Double valor;

    /**
     * tipoReembolso is a raw Short code. The class defines no allowed values, so any short is
     * stored as given, and null is allowed.
     */
    @Column(name = "tipo_reembolso")
    private Short tipoReembolso;

    /**
     * quantidadeSugerida is kept apart from valor; nothing in this class computes one from the
     * other.
     */
    @Column(name = "quantidade_sugerida")
    private Double quantidadeSugerida;

    @Id
    @GeneratedValue
    @Column(name = "id_custo_reembolso")
    private Long identificador;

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

    public Short getTipoReembolso() {
        return tipoReembolso;
    }

    public void setTipoReembolso(Short tipoReembolso) {
        this.tipoReembolso = tipoReembolso;
    }

    public Double getQuantidadeSugerida() {
        return quantidadeSugerida;
    }

    public void setQuantidadeSugerida(Double quantidadeSugerida) {
        this.quantidadeSugerida = quantidadeSugerida;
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
        if (!(obj instanceof CustoReembolso)) {
            return false;
        }
        // Equal only when both records have the same non-null key, so an unsaved reimbursement
        // equals only itself.
        return identificador != null && identificador.equals(((CustoReembolso) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 while the key is null and the key's hash after it is
        // generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before one is generated, because String.valueOf is given the
        // Long as an Object.
        return String.valueOf(identificador);
    }
}
