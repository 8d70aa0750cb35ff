/*
 * JPA entity with a client's credit and billing settings: purchase eligibility, credit limits and
 * their validity, observation text, settlement charging types and a log of changes to these
 * financial data. It belongs to one Cliente via id_cliente and owns the LogDadosFinanceirosCliente
 * entries, which are cascaded and removed as orphans. getIdCliente and setIdCliente read and write
 * the same identificador as getIdentificador, so both pairs touch entity identity. Equality and
 * hashing rest on that key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.CascadeType;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "cliente_financeiro")
public class ClienteFinanceiro implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    /**
     * An Integer, unlike the Short flags beside it; the values it takes are not defined in this
     * class.
     */
    @Column(name = "habil_para_compra")
    private Integer habilParaCompra;

    @Id
    @GeneratedValue
    @Column(name = "id_cliente_financeiro")
    private Long identificador;

    /**
     * Large-object text column, so long observations are not cut to a fixed column size.
     */
    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Column(name = "nao_avaliar_financeiro")
    private Short naoAvaliarFinanceiro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * DATE precision drops the time of day. This date and diasVigorLimiteCred are only stored
     * here; no expiry is computed in this class.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_liberacao_credito")
    private Date dataLiberacaoCredito;

    @Column(name = "dias_vigor_limite_cred")
    private Integer diasVigorLimiteCred;

    /**
     * Two separate limits are kept. Neither setter checks sign or how the limits relate, and
     * either may be null.
     */
    @Column(name = "limite_credito")
    private Double limiteCredito;

    @Column(name = "limite_credito_financeiro")
    private Double limiteCreditoFinanceiro;

    /**
     * Initialized to an empty ArrayList, so a new instance returns an empty list instead of null;
     * setLogDadosFinanceiros can still replace it with null. Each log entry's clienteFinanceiro
     * field owns the foreign key.
     */
    @OneToMany(mappedBy = "clienteFinanceiro", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<LogDadosFinanceirosCliente> logDadosFinanceiros = new ArrayList<>();

    @Column(name = "tipo_cobranca_apuracao")
    private Short tipoCobrancaApuracao;

    @Column(name = "tipo_cobranca_apuracao_credor")
    private Short tipoCobrancaApuracaoCredor;

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Integer getHabilParaCompra() {
        return habilParaCompra;
    }

    public void setHabilParaCompra(Integer habilParaCompra) {
        this.habilParaCompra = habilParaCompra;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getNaoAvaliarFinanceiro() {
        return naoAvaliarFinanceiro;
    }

    public void setNaoAvaliarFinanceiro(Short naoAvaliarFinanceiro) {
        this.naoAvaliarFinanceiro = naoAvaliarFinanceiro;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataLiberacaoCredito() {
        return dataLiberacaoCredito;
    }

    public void setDataLiberacaoCredito(Date dataLiberacaoCredito) {
        this.dataLiberacaoCredito = dataLiberacaoCredito;
    }

    public Integer getDiasVigorLimiteCred() {
        return diasVigorLimiteCred;
    }

    public void setDiasVigorLimiteCred(Integer diasVigorLimiteCred) {
        this.diasVigorLimiteCred = diasVigorLimiteCred;
    }

    public Double getLimiteCredito() {
        return limiteCredito;
    }

    public void setLimiteCredito(Double limiteCredito) {
        this.limiteCredito = limiteCredito;
    }

    public Double getLimiteCreditoFinanceiro() {
        return limiteCreditoFinanceiro;
    }

    public void setLimiteCreditoFinanceiro(Double limiteCreditoFinanceiro) {
        this.limiteCreditoFinanceiro = limiteCreditoFinanceiro;
    }

    public List<LogDadosFinanceirosCliente> getLogDadosFinanceiros() {
        return logDadosFinanceiros;
    }

    public void setLogDadosFinanceiros(List<LogDadosFinanceirosCliente> logDadosFinanceiros) {
        this.logDadosFinanceiros = logDadosFinanceiros;
    }

    public Short getTipoCobrancaApuracao() {
        return tipoCobrancaApuracao;
    }

    public void setTipoCobrancaApuracao(Short tipoCobrancaApuracao) {
        this.tipoCobrancaApuracao = tipoCobrancaApuracao;
    }

    public Short getTipoCobrancaApuracaoCredor() {
        return tipoCobrancaApuracaoCredor;
    }

    public void setTipoCobrancaApuracaoCredor(Short tipoCobrancaApuracaoCredor) {
        this.tipoCobrancaApuracaoCredor = tipoCobrancaApuracaoCredor;
    }

    // The screen shows and keeps the record's own identifier under this name.
    public Long getIdCliente() {
        return identificador;
    }

    /**
     * Writes the primary key itself. Calling it on a loaded entity changes what equals and
     * hashCode see, exactly as setIdentificador does.
     */
    public void setIdCliente(Long idCliente) {
        this.identificador = idCliente;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClienteFinanceiro)) {
            return false;
        }
        // True only for a shared non-null key, so a record set through setIdCliente(5) equals
        // another whose identificador is 5.
        return identificador != null && identificador.equals(((ClienteFinanceiro) obj).getIdentificador());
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
