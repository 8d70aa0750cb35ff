/*
 * Persists a cost for other services charged to a ClienteFinancContSistemas over a date range,
 * tagged with a ProcedenciaSolicitacao and a value. It has no child rows; both of its links are
 * lazy many-to-one keys. Equality, hashing and text come from the generated key.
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
@Table(name = "custo_outros_servicos")
public class CustoOutrosServicos implements Serializable {

    /**
     * Loaded on first access, so this must be read while the persistence context that loaded the
     * record is still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente_financ_cont_sistemas")
    private ClienteFinancContSistemas clienteFinancContSistemas;

    /**
     * dataInicial and dataFinal are stored as dates without a time. This class does not check that
     * the start comes before the end.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * Links to a ProcedenciaSolicitacao through id_procedencia_solicitacao. A null here leaves the
     * column empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_procedencia_solicitacao")
    private ProcedenciaSolicitacao procedenciaSolicitacao;

    /**
     * Because valor is a Double wrapper, null means no value was stored, which is not the same as
     * zero.
     */
    @Column(name = "valor")
    private Double valor;

    @Id
    @GeneratedValue
    @Column(name = "id_custo_outros_servicos")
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

    public ProcedenciaSolicitacao getProcedenciaSolicitacao() {
        return procedenciaSolicitacao;
    }

    public void setProcedenciaSolicitacao(ProcedenciaSolicitacao procedenciaSolicitacao) {
        this.procedenciaSolicitacao = procedenciaSolicitacao;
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
        if (!(obj instanceof CustoOutrosServicos)) {
            return false;
        }
        // Matches only on equal non-null keys, so unsaved instances compare equal only to
        // themselves.
        return identificador != null && identificador.equals(((CustoOutrosServicos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Every unsaved instance hashes to 0 through Objects.hashCode, and the hash changes once
        // the key is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An unsaved record prints "null", because String.valueOf gets the Long as an Object.
        return String.valueOf(identificador);
    }
}
