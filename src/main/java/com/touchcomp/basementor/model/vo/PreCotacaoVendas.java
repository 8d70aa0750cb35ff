/*
 * Maps table pre_cotacao_vendas: a header with creation and update times, several day-only dates,
 * a desistencia flag with its MotivoDesistencia, a large observacao text and lazy links to
 * Empresa, UnidadeFatCliente, Representante, a Pessoa, SituacaoCotacaoVendas and SetorExecutante.
 * It also exposes the CotacaoVendas rows that point back at it; those rows, not this one, store
 * the link. Equality, hashing and the text form all use the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "pre_cotacao_vendas")
public class PreCotacaoVendas implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_pre_cotacao_vendas")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * numColeta is free text with no uniqueness constraint in this mapping, so duplicate values
     * are not rejected here.
     */
    @Column(name = "num_coleta")
    private String numColeta;

    /**
     * Short flag stored next to motivoDesistencia. The two are set independently, and nothing here
     * ties a reason to any particular flag value.
     */
    @Column(name = "desistencia")
    private Short desistencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_motivo_desistencia")
    private MotivoDesistencia motivoDesistencia;

    /**
     * dataVencimento, dataEnvio, dataAprovacao and dataLiberacao use TemporalType.DATE and keep
     * only the day, while dataCadastro above keeps date and time. Comparing them mixes precisions:
     * a dataCadastro at 14:30 is later than a dataEnvio on the same day, which is read back at
     * midnight.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento")
    private Date dataVencimento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_envio")
    private Date dataEnvio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_representante")
    private Representante representante;

    /**
     * Typed as Pessoa and mapped to column id_orcamentista, so any Pessoa row can be referenced;
     * no narrower type restricts it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_orcamentista")
    private Pessoa orcamentista;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_coleta")
    private SituacaoCotacaoVendas situacaoColeta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_setor")
    private SetorExecutante setor;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Inverse side: the link is the preCotacaoVenda field of each CotacaoVendas, so adding to this
     * list alone changes nothing in the database. With no cascade, saving this header does not
     * save those rows either. The list starts empty, not null, so a new instance can be iterated
     * or added to without a null check.
     */
    @OneToMany(mappedBy = "preCotacaoVenda", fetch = FetchType.LAZY)
    private List<CotacaoVendas> cotacaoVendas = new ArrayList<>();

    @Temporal(TemporalType.DATE)
    @Column(name = "data_aprovacao")
    private Date dataAprovacao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_liberacao")
    private Date dataLiberacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getNumColeta() {
        return numColeta;
    }

    public void setNumColeta(String numColeta) {
        this.numColeta = numColeta;
    }

    public Short getDesistencia() {
        return desistencia;
    }

    public void setDesistencia(Short desistencia) {
        this.desistencia = desistencia;
    }

    public MotivoDesistencia getMotivoDesistencia() {
        return motivoDesistencia;
    }

    public void setMotivoDesistencia(MotivoDesistencia motivoDesistencia) {
        this.motivoDesistencia = motivoDesistencia;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Date getDataEnvio() {
        return dataEnvio;
    }

    public void setDataEnvio(Date dataEnvio) {
        this.dataEnvio = dataEnvio;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Pessoa getOrcamentista() {
        return orcamentista;
    }

    public void setOrcamentista(Pessoa orcamentista) {
        this.orcamentista = orcamentista;
    }

    public SituacaoCotacaoVendas getSituacaoColeta() {
        return situacaoColeta;
    }

    public void setSituacaoColeta(SituacaoCotacaoVendas situacaoColeta) {
        this.situacaoColeta = situacaoColeta;
    }

    public SetorExecutante getSetor() {
        return setor;
    }

    public void setSetor(SetorExecutante setor) {
        this.setor = setor;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<CotacaoVendas> getCotacaoVendas() {
        return cotacaoVendas;
    }

    /**
     * The setter keeps the caller's list as given, so passing null undoes the empty-list default,
     * and later callers of getCotacaoVendas must then check for null.
     */
    public void setCotacaoVendas(List<CotacaoVendas> cotacaoVendas) {
        this.cotacaoVendas = cotacaoVendas;
    }

    public Date getDataAprovacao() {
        return dataAprovacao;
    }

    public void setDataAprovacao(Date dataAprovacao) {
        this.dataAprovacao = dataAprovacao;
    }

    public Date getDataLiberacao() {
        return dataLiberacao;
    }

    public void setDataLiberacao(Date dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreCotacaoVendas)) {
            return false;
        }
        // An instance with a null key equals only itself, while two loaded copies of the same row
        // are equal through their matching keys.
        return identificador != null && identificador.equals(((PreCotacaoVendas) obj).getIdentificador());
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
