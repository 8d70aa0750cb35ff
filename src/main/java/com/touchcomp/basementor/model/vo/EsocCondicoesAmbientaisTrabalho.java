/*
 * Maps the esoc_condicoes_ambientais_traba record and acts as the root for five child lists:
 * EsocCondAmbTrabAmbTrab, EsocCondAmbTrabAtivid, EsocCondAmbTrabFatRisco, EsocCondAmbTrabEquipIn
 * and EsocCondAmbTrabMedico. Each list is the inverse side of the child's
 * esocCondicoesAmbientaisTrabalho field, cascades all operations and removes orphans. Children are
 * therefore saved and deleted through this object, but each child must also point back here. The
 * record also references an Empresa, a Colaborador, and EsocUtilizaEpc and EsocUtilizaEpi records
 * without cascade, and it links EsocPreEvento rows through a join table.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "esoc_condicoes_ambientais_traba")
public class EsocCondicoesAmbientaisTrabalho implements Serializable, InterfaceVOEsocial {

    /**
     * Generated on first persist. Until then, equals treats the object as equal only to itself and
     * hashCode returns 0.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_esoc_condicoes_ambientais_tr")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * dataCadastro keeps date and time through TemporalType.TIMESTAMP, whereas dataInicio below
     * keeps only the date, so any time of day set on dataInicio is dropped when stored.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio")
    private Date dataInicio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Adding an element persists it through the cascade. The child's own reference must also be
     * set to this object, or its foreign key is written as null.
     */
    @OneToMany(mappedBy = "esocCondicoesAmbientaisTrabalho", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EsocCondAmbTrabAmbTrab> esocCondAmbTrabAmbTrab;

    @Column(name = "descricao_atividades")
    private String descricaoAtividades;

    /**
     * The same cascade and orphan rules apply to this list and to the risk-factor list below:
     * removing an element deletes its row on flush.
     */
    @OneToMany(mappedBy = "esocCondicoesAmbientaisTrabalho", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EsocCondAmbTrabAtivid> esocCondAmbTrabAtivid;

    @OneToMany(mappedBy = "esocCondicoesAmbientaisTrabalho", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EsocCondAmbTrabFatRisco> esocCondAmbTrabFatRisco;

    /**
     * Lazily loaded reference with no cascade, so the EsocUtilizaEpc record must already be
     * persisted; the same holds for esocUtilizaEpi below.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_utiliza_epc")
    private EsocUtilizaEpc esocUtilizaEpc;

    /**
     * eficazEpc and eficazEpi are Short values rather than booleans. Null means not informed, and
     * any other number is stored exactly as given.
     */
    @Column(name = "eficaz_epc")
    private Short eficazEpc;

    @Column(name = "eficaz_epi")
    private Short eficazEpi;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_utiliza_epi")
    private EsocUtilizaEpi esocUtilizaEpi;

    @OneToMany(mappedBy = "esocCondicoesAmbientaisTrabalho", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EsocCondAmbTrabEquipIn> esocCondAmbTrabEquipIn;

    @OneToMany(mappedBy = "esocCondicoesAmbientaisTrabalho", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EsocCondAmbTrabMedico> esocCondAmbTrabMedico;

    /**
     * Short value stored as given; this class applies no rule linking it to descricaoMetodologia
     * or to the other text fields.
     */
    @Column(name = "informar_descricao")
    private Short informarDescricao;

    @Column(name = "descricao_metodologia")
    private String descricaoMetodologia;

    @Lob
    @Column(name = "observacao_complementar")
    private String observacaoComplementar;

    /**
     * Rows of esoc_condicoes__pre_eventos_eso pair this record's id with id_esoc_pre_evento_r.
     * With no cascade, only those link rows are saved, so each EsocPreEvento must already exist.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "esoc_condicoes__pre_eventos_eso", joinColumns = @JoinColumn(name = "id_esoc_condicoes_ambientais_tr"), inverseJoinColumns = @JoinColumn(name = "id_esoc_pre_evento_r"))
    private List<EsocPreEvento> preEventosEsocial;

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

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public List<EsocCondAmbTrabAmbTrab> getEsocCondAmbTrabAmbTrab() {
        return esocCondAmbTrabAmbTrab;
    }

    /**
     * On a managed instance, editing the list returned by the getter keeps the collection that
     * orphan removal tracks. Passing a new list here swaps that collection out.
     */
    public void setEsocCondAmbTrabAmbTrab(List<EsocCondAmbTrabAmbTrab> esocCondAmbTrabAmbTrab) {
        this.esocCondAmbTrabAmbTrab = esocCondAmbTrabAmbTrab;
    }

    public String getDescricaoAtividades() {
        return descricaoAtividades;
    }

    public void setDescricaoAtividades(String descricaoAtividades) {
        this.descricaoAtividades = descricaoAtividades;
    }

    public List<EsocCondAmbTrabAtivid> getEsocCondAmbTrabAtivid() {
        return esocCondAmbTrabAtivid;
    }

    public void setEsocCondAmbTrabAtivid(List<EsocCondAmbTrabAtivid> esocCondAmbTrabAtivid) {
        this.esocCondAmbTrabAtivid = esocCondAmbTrabAtivid;
    }

    public List<EsocCondAmbTrabFatRisco> getEsocCondAmbTrabFatRisco() {
        return esocCondAmbTrabFatRisco;
    }

    public void setEsocCondAmbTrabFatRisco(List<EsocCondAmbTrabFatRisco> esocCondAmbTrabFatRisco) {
        this.esocCondAmbTrabFatRisco = esocCondAmbTrabFatRisco;
    }

    public EsocUtilizaEpc getEsocUtilizaEpc() {
        return esocUtilizaEpc;
    }

    public void setEsocUtilizaEpc(EsocUtilizaEpc esocUtilizaEpc) {
        this.esocUtilizaEpc = esocUtilizaEpc;
    }

    public Short getEficazEpc() {
        return eficazEpc;
    }

    public void setEficazEpc(Short eficazEpc) {
        this.eficazEpc = eficazEpc;
    }

    public Short getEficazEpi() {
        return eficazEpi;
    }

    public void setEficazEpi(Short eficazEpi) {
        this.eficazEpi = eficazEpi;
    }

    public EsocUtilizaEpi getEsocUtilizaEpi() {
        return esocUtilizaEpi;
    }

    public void setEsocUtilizaEpi(EsocUtilizaEpi esocUtilizaEpi) {
        this.esocUtilizaEpi = esocUtilizaEpi;
    }

    public List<EsocCondAmbTrabEquipIn> getEsocCondAmbTrabEquipIn() {
        return esocCondAmbTrabEquipIn;
    }

    public void setEsocCondAmbTrabEquipIn(List<EsocCondAmbTrabEquipIn> esocCondAmbTrabEquipIn) {
        this.esocCondAmbTrabEquipIn = esocCondAmbTrabEquipIn;
    }

    public List<EsocCondAmbTrabMedico> getEsocCondAmbTrabMedico() {
        return esocCondAmbTrabMedico;
    }

    public void setEsocCondAmbTrabMedico(List<EsocCondAmbTrabMedico> esocCondAmbTrabMedico) {
        this.esocCondAmbTrabMedico = esocCondAmbTrabMedico;
    }

    public Short getInformarDescricao() {
        return informarDescricao;
    }

    public void setInformarDescricao(Short informarDescricao) {
        this.informarDescricao = informarDescricao;
    }

    public String getDescricaoMetodologia() {
        return descricaoMetodologia;
    }

    public void setDescricaoMetodologia(String descricaoMetodologia) {
        this.descricaoMetodologia = descricaoMetodologia;
    }

    public String getObservacaoComplementar() {
        return observacaoComplementar;
    }

    public void setObservacaoComplementar(String observacaoComplementar) {
        this.observacaoComplementar = observacaoComplementar;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    /**
     * Two instances with the same identificador are equal even if their child lists differ, for
     * example one loaded with its risk factors and one without.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocCondicoesAmbientaisTrabalho)) {
            return false;
        }
        return identificador != null && identificador.equals(((EsocCondicoesAmbientaisTrabalho) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only identificador, so it never triggers a load of the lazy references or lists.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
