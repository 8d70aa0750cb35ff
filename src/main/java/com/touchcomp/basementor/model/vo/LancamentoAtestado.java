/*
 * Maps one row of lancamento_atestado: an entry for a Colaborador in an Empresa with a start and
 * end date, a count of granted days, an eSocial leave reason and accident type, a CID code, and
 * the doctor and professional-body details. Every association loads lazily, so reading one needs
 * an open persistence context. The entry owns its EsocPreEvento rows. They are saved and removed
 * with it, and each row dropped from the list is deleted. Equality, hashing and the text form
 * depend only on the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "lancamento_atestado")
public class LancamentoAtestado implements Serializable, InterfaceVOEsocial {

    /**
     * The persistence provider fills this on insert using its default generation strategy, so it
     * stays null on a new instance until that instance is persisted.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_lancamento_atestado")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TIMESTAMP keeps the time of day, unlike the DATE columns for the leave period below.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * DATE keeps only the calendar day. A value set to 14:30 on a given day reads back after a
     * reload as that day with no time part.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio")
    private Date dataInicio;

    /**
     * Nothing in this class checks this date against dataInicio or qtdadeDiasConcedidos, so the
     * three agree only as far as the code that sets them keeps them so.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_motivo_afastamento")
    private EsocMotivoAfastamento esocMotivoAfastamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_tipo_acidente")
    private EsocTipoAcidenteTrabalho esocTipoAcidente;

    /**
     * Integer is a wrapper type, so null here means no count was given, which is not the same as
     * zero.
     */
    @Column(name = "qtdade_dias_concedidos")
    private Integer qtdadeDiasConcedidos;

    /**
     * Plain text with no format check in this class.
     */
    @Column(name = "codigo_cid")
    private String codigoCid;

    /**
     * Holds the professional body as free text; its federative unit is kept separately in
     * estadoOrgaoClasse.
     */
    @Column(name = "orgao_classe")
    private String orgaoClasse;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_estado_orgao_classe")
    private UnidadeFederativa estadoOrgaoClasse;

    @Column(name = "medico")
    private String medico;

    @Column(name = "observacoes")
    private String observacoes;

    /**
     * Short code column; null when never set.
     */
    @Column(name = "tipo_orgao")
    private Short tipoOrgao;

    /**
     * Not cascaded, so the ArquivamentoDoc must already be persisted, or be saved on its own,
     * before this entry is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_arquivamento_doc")
    private ArquivamentoDoc arquivamentoDoc;

    /**
     * Short code column whose wrapper type allows null.
     */
    @Column(name = "integrado_folha")
    private Short integradoFolha;

    /**
     * mappedBy makes EsocPreEvento's lancamentoAtestado field hold the join column. A pre-event
     * added to this list must also point back to this entry, or the link is not stored. Persist,
     * merge and remove cascade to the list's elements.
     */
    @OneToMany(mappedBy = "lancamentoAtestado", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EsocPreEvento> preEventosEsocial = new ArrayList<>();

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

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public EsocMotivoAfastamento getEsocMotivoAfastamento() {
        return esocMotivoAfastamento;
    }

    public void setEsocMotivoAfastamento(EsocMotivoAfastamento esocMotivoAfastamento) {
        this.esocMotivoAfastamento = esocMotivoAfastamento;
    }

    public EsocTipoAcidenteTrabalho getEsocTipoAcidente() {
        return esocTipoAcidente;
    }

    public void setEsocTipoAcidente(EsocTipoAcidenteTrabalho esocTipoAcidente) {
        this.esocTipoAcidente = esocTipoAcidente;
    }

    public Integer getQtdadeDiasConcedidos() {
        return qtdadeDiasConcedidos;
    }

    public void setQtdadeDiasConcedidos(Integer qtdadeDiasConcedidos) {
        this.qtdadeDiasConcedidos = qtdadeDiasConcedidos;
    }

    public String getCodigoCid() {
        return codigoCid;
    }

    public void setCodigoCid(String codigoCid) {
        this.codigoCid = codigoCid;
    }

    public String getOrgaoClasse() {
        return orgaoClasse;
    }

    public void setOrgaoClasse(String orgaoClasse) {
        this.orgaoClasse = orgaoClasse;
    }

    public UnidadeFederativa getEstadoOrgaoClasse() {
        return estadoOrgaoClasse;
    }

    public void setEstadoOrgaoClasse(UnidadeFederativa estadoOrgaoClasse) {
        this.estadoOrgaoClasse = estadoOrgaoClasse;
    }

    public String getMedico() {
        return medico;
    }

    public void setMedico(String medico) {
        this.medico = medico;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    public Short getTipoOrgao() {
        return tipoOrgao;
    }

    public void setTipoOrgao(Short tipoOrgao) {
        this.tipoOrgao = tipoOrgao;
    }

    public ArquivamentoDoc getArquivamentoDoc() {
        return arquivamentoDoc;
    }

    public void setArquivamentoDoc(ArquivamentoDoc arquivamentoDoc) {
        this.arquivamentoDoc = arquivamentoDoc;
    }

    public Short getIntegradoFolha() {
        return integradoFolha;
    }

    public void setIntegradoFolha(Short integradoFolha) {
        this.integradoFolha = integradoFolha;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    /**
     * Replaces the list reference itself. Passing null makes getPreEventosEsocial return null,
     * whereas a new instance starts with an empty list.
     */
    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and accepts subclasses, so a lazily loaded proxy of this entity
        // can still compare equal.
        if (!(obj instanceof LancamentoAtestado)) {
            return false;
        }
        // Reads the other identifier through its getter so a proxy returns its value. Two unsaved
        // instances, both with null identifiers, are equal only when they are the same reference.
        return identificador != null && identificador.equals(((LancamentoAtestado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null identifier, so the hash changes once the identifier
        // is assigned on persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives only the identifier, which is the text "null" before the entry is saved.
        return String.valueOf(identificador);
    }
}
