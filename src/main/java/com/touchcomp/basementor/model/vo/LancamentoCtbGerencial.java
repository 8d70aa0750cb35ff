/*
 * Maps one row of lancamento_ctb_gerencial: a Double value posted to a PlanoContaGerencial with a
 * Short debCred code, optionally under a CentroCusto, for an Empresa. It carries a text history,
 * an expected date and Short codes in the gerado, prov_realizado and tipo_lancamento columns. It
 * refers to its origin only through a bare numeric id. Both associations load lazily without
 * cascade, and identity rests on the generated key alone.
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
@Table(name = "lancamento_ctb_gerencial")
public class LancamentoCtbGerencial implements Serializable {

    /**
     * Not cascaded, so the account must already be persisted when this entry is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    /**
     * Null until the entry is inserted.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_lancamento_ctb_gerencial")
    private Long identificador;

    /**
     * A Double, so amounts are subject to binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    @Column(name = "valor")
    private Double valor;

    /**
     * Short code column; the wrapper type allows null.
     */
    @Column(name = "gerado")
    private Short gerado;

    /**
     * Short code column kept apart from the sign of valor; this class does not combine the two.
     */
    @Column(name = "deb_cred")
    private Short debCred;

    /**
     * The join column is nullable by default, so an entry may have no cost center.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_atualizacao")
    private Date dataAtualizacao;

    /**
     * Has no length set, so a schema generated from this mapping gives it the JPA default of 255
     * characters.
     */
    @Column(name = "historico")
    private String historico;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * DATE stores only the day; any time part set here is gone after a reload.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_prevista")
    private Date dataPrevista;

    /**
     * Short code column, independent of gerado and tipoLancamento.
     */
    @Column(name = "prov_realizado")
    private Short provRealizado;

    @Column(name = "tipo_lancamento")
    private Short tipoLancamento;

    /**
     * Held as a bare Long rather than a mapped association, so JPA loads no entity for it and does
     * not relate it to any table.
     */
    @Column(name = "id_lanc_origem")
    private Long idLancOrigem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Short getGerado() {
        return gerado;
    }

    public void setGerado(Short gerado) {
        this.gerado = gerado;
    }

    public Short getDebCred() {
        return debCred;
    }

    public void setDebCred(Short debCred) {
        this.debCred = debCred;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataPrevista() {
        return dataPrevista;
    }

    public void setDataPrevista(Date dataPrevista) {
        this.dataPrevista = dataPrevista;
    }

    public Short getProvRealizado() {
        return provRealizado;
    }

    public void setProvRealizado(Short provRealizado) {
        this.provRealizado = provRealizado;
    }

    public Short getTipoLancamento() {
        return tipoLancamento;
    }

    public void setTipoLancamento(Short tipoLancamento) {
        this.tipoLancamento = tipoLancamento;
    }

    public Long getIdLancOrigem() {
        return idLancOrigem;
    }

    public void setIdLancOrigem(Long idLancOrigem) {
        this.idLancOrigem = idLancOrigem;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LancamentoCtbGerencial)) {
            return false;
        }
        // Entries whose identifier is null are equal only to themselves; otherwise the generated
        // keys are compared.
        return identificador != null && identificador.equals(((LancamentoCtbGerencial) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null identifier, so the hash changes once the entry is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before one exists.
        return String.valueOf(identificador);
    }
}
