/*
 * Snapshots the credit settings of a ClienteFinanceiro into log_dados_financeiros_cliente,
 * together with the Usuario and the time of the change. Each numeric setting uses a wrapper type,
 * so a missing value is stored as SQL NULL rather than zero. The entity only carries data, and its
 * equality, hash and text follow its generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;
import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "log_dados_financeiros_cliente")
public class LogDadosFinanceirosCliente implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_log_dados_financeiros_cli")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente_financeiro")
    private ClienteFinanceiro clienteFinanceiro;

    @Column(name = "data_alteracao")
    private Timestamp dataAlteracao;

    /**
     * TemporalType.DATE stores only the calendar date, so any hours set on the Date are lost on
     * save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_liberacao_credito")
    private Date dataLiberacaoCredito;

    @Column(name = "dias_vigor_limite_cred")
    private Integer diasVigorLimiteCred;

    /**
     * Stored as an Integer and not a boolean, so the column may hold any number or NULL, and the
     * entity imposes no range.
     */
    @Column(name = "habil_para_compra")
    private Integer habilParaCompra;

    /**
     * Kept as a Double, so sums done in Java carry binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    @Column(name = "limite_credito")
    private Double limiteCredito;

    /**
     * A second limit held apart from limiteCredito; the two are set independently and never
     * compared here.
     */
    @Column(name = "limite_credito_financeiro")
    private Double limiteCreditoFinanceiro;

    /**
     * A Short wrapper, so null, zero and other values can all be stored, and nothing here
     * restricts them.
     */
    @Column(name = "nao_avaliar_financeiro")
    private Short naoAvaliarFinanceiro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClienteFinanceiro getClienteFinanceiro() {
        return clienteFinanceiro;
    }

    public void setClienteFinanceiro(ClienteFinanceiro clienteFinanceiro) {
        this.clienteFinanceiro = clienteFinanceiro;
    }

    public Timestamp getDataAlteracao() {
        return dataAlteracao;
    }

    public void setDataAlteracao(Timestamp dataAlteracao) {
        this.dataAlteracao = dataAlteracao;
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

    public Integer getHabilParaCompra() {
        return habilParaCompra;
    }

    public void setHabilParaCompra(Integer habilParaCompra) {
        this.habilParaCompra = habilParaCompra;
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

    public Short getNaoAvaliarFinanceiro() {
        return naoAvaliarFinanceiro;
    }

    public void setNaoAvaliarFinanceiro(Short naoAvaliarFinanceiro) {
        this.naoAvaliarFinanceiro = naoAvaliarFinanceiro;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogDadosFinanceirosCliente)) {
            return false;
        }
        // Matches only when this record has a key equal to the other's, so two unsaved snapshots
        // never match unless they are the same object.
        return identificador != null && identificador.equals(((LogDadosFinanceirosCliente) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the key is assigned and the key's hash after that, matching equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
