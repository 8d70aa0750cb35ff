/*
 * Maps one r1070 row describing a judicial or administrative process for an Empresa, with its
 * validity window, the court's state and city, a suspension indicator and code, a decision date
 * and a deposit indicator. It implements InterfaceVOReinf and links ReinfPreEvento entries through
 * its own join table. Every reference is fetched lazily and is stored only as a foreign key.
 * Equality and hashing use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "r1070")
public class R1070 implements Serializable, InterfaceVOReinf {

    /**
     * Null until the provider assigns it on first persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_r1070")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Kept as a full timestamp, while dataDecisao keeps only the date part and dataAtualizacao is
     * a java.sql.Timestamp.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * inicioValidade and fimValidade bound the validity window; this class does not compare them,
     * so a window whose end comes before its start is accepted as given.
     */
    @Column(name = "inicio_validade")
    private Date inicioValidade;

    @Column(name = "fim_validade")
    private Date fimValidade;

    /**
     * No length is set, so the provider's default string column length applies.
     */
    @Column(name = "numero_processo_judicial")
    private String numeroProcessoJudicial;

    /**
     * tipoProcesso and autoriaProcesso are kept as nullable Short codes.
     */
    @Column(name = "tipo_processo")
    private Short tipoProcesso;

    @Column(name = "autoria_processo")
    private Short autoriaProcesso;

    /**
     * ufVara and cidadeVara are separate lazy references in id_uf_vara and id_cidade_vara.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_uf_vara")
    private UnidadeFederativa ufVara;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cidade_vara")
    private Cidade cidadeVara;

    /**
     * A lazy reference to a ReinfIndicativoSuspensaoProcesso row, stored in
     * id_ind_suspensao_processo.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ind_suspensao_processo")
    private ReinfIndicativoSuspensaoProcesso indSuspensaoProcesso;

    @Column(name = "identificacao_vara")
    private String identificacaoVara;

    /**
     * TemporalType.DATE keeps only the calendar date, so a decision time of 14:30 is dropped when
     * written.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_decisao")
    private Date dataDecisao;

    @Column(name = "codigo_suspensao_processo")
    private String codigoSuspensaoProcesso;

    /**
     * A nullable Short indicator, like the other coded fields of this entity.
     */
    @Column(name = "indicativo_deposito_montante")
    private Short indicativoDepositoMontante;

    /**
     * This side owns r1070_pre_eventos_rei; with no cascade, each listed ReinfPreEvento must
     * already be persistent.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "r1070_pre_eventos_rei", joinColumns = @JoinColumn(name = "id_r1070"), inverseJoinColumns = @JoinColumn(name = "id_reinf_pre_evento"))
    private List<ReinfPreEvento> preEventosReinf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getInicioValidade() {
        return inicioValidade;
    }

    public void setInicioValidade(Date inicioValidade) {
        this.inicioValidade = inicioValidade;
    }

    public Date getFimValidade() {
        return fimValidade;
    }

    public void setFimValidade(Date fimValidade) {
        this.fimValidade = fimValidade;
    }

    public String getNumeroProcessoJudicial() {
        return numeroProcessoJudicial;
    }

    public void setNumeroProcessoJudicial(String numeroProcessoJudicial) {
        this.numeroProcessoJudicial = numeroProcessoJudicial;
    }

    public Short getTipoProcesso() {
        return tipoProcesso;
    }

    public void setTipoProcesso(Short tipoProcesso) {
        this.tipoProcesso = tipoProcesso;
    }

    public Short getAutoriaProcesso() {
        return autoriaProcesso;
    }

    public void setAutoriaProcesso(Short autoriaProcesso) {
        this.autoriaProcesso = autoriaProcesso;
    }

    public UnidadeFederativa getUfVara() {
        return ufVara;
    }

    public void setUfVara(UnidadeFederativa ufVara) {
        this.ufVara = ufVara;
    }

    public Cidade getCidadeVara() {
        return cidadeVara;
    }

    public void setCidadeVara(Cidade cidadeVara) {
        this.cidadeVara = cidadeVara;
    }

    public ReinfIndicativoSuspensaoProcesso getIndSuspensaoProcesso() {
        return indSuspensaoProcesso;
    }

    public void setIndSuspensaoProcesso(ReinfIndicativoSuspensaoProcesso indSuspensaoProcesso) {
        this.indSuspensaoProcesso = indSuspensaoProcesso;
    }

    public String getIdentificacaoVara() {
        return identificacaoVara;
    }

    public void setIdentificacaoVara(String identificacaoVara) {
        this.identificacaoVara = identificacaoVara;
    }

    public Date getDataDecisao() {
        return dataDecisao;
    }

    public void setDataDecisao(Date dataDecisao) {
        this.dataDecisao = dataDecisao;
    }

    public String getCodigoSuspensaoProcesso() {
        return codigoSuspensaoProcesso;
    }

    public void setCodigoSuspensaoProcesso(String codigoSuspensaoProcesso) {
        this.codigoSuspensaoProcesso = codigoSuspensaoProcesso;
    }

    public Short getIndicativoDepositoMontante() {
        return indicativoDepositoMontante;
    }

    public void setIndicativoDepositoMontante(Short indicativoDepositoMontante) {
        this.indicativoDepositoMontante = indicativoDepositoMontante;
    }

    public List<ReinfPreEvento> getPreEventosReinf() {
        return preEventosReinf;
    }

    public void setPreEventosReinf(List<ReinfPreEvento> preEventosReinf) {
        this.preEventosReinf = preEventosReinf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof R1070)) {
            return false;
        }
        // Two different objects are equal only when both keys are non-null and equal, so key 9
        // matches 9, while null matches nothing but the same instance.
        return identificador != null && identificador.equals(((R1070) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 for a null key and the key's own hash once it is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the numeric key, or "null" while unsaved.
        return String.valueOf(identificador);
    }
}
