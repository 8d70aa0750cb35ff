/*
 * Maps a process record in tabela_processos_esoc and implements InterfaceVOEsocial. It stores the
 * process number, authorship and deposit indicators, observations, start and decision dates, and
 * court location fields and codes. It also holds lazy references to an Empresa, an
 * EsocIdProcessoJudicial, an EsocIndicativoMateriaProcesso, an
 * EsocIndicativoSuspensaoExigibilidade, a UnidadeFederativa and a Cidade. It is the parent of its
 * EsocPreEvento list, whose rows point back through their tabelaProcesso field and are persisted
 * and deleted with the record. Identity and text form come from the generated id.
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
@Table(name = "tabela_processos_esoc")
public class TabelaProcessosEsoc implements Serializable, InterfaceVOEsocial {

    @Id
    @GeneratedValue
    @Column(name = "id_tabela_processos_esoc")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TemporalType.TIMESTAMP keeps both date and time, unlike dataInicio and dataDecisao, which
     * keep only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "numero_processo")
    private String numeroProcesso;

    /**
     * The join column is id_id_processo, and despite its name the idProcesso field holds an
     * entity, so getIdProcesso returns an EsocIdProcessoJudicial rather than a number.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_id_processo")
    private EsocIdProcessoJudicial idProcesso;

    /**
     * Kept as a String code, and this class does not limit it to any set of values.
     */
    @Column(name = "indicativo_autoria")
    private String indicativoAutoria;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "observacoes")
    private String observacoes;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio")
    private Date dataInicio;

    /**
     * ufVara and cidadeVara are independent references, and nothing here checks that the two
     * agree.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_uf_vara")
    private UnidadeFederativa ufVara;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cidade_vara")
    private Cidade cidadeVara;

    @Column(name = "codigo_identificacao_vara")
    private String codigoIdentificacaoVara;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_materia_processo")
    private EsocIndicativoMateriaProcesso materiaProcesso;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_decisao")
    private Date dataDecisao;

    /**
     * Both this entity reference and the codigoIndicativoSuspencao string are stored, and this
     * class does not keep them in step.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indicativo_suspensao")
    private EsocIndicativoSuspensaoExigibilidade indicativoSuspensao;

    @Column(name = "codigo_indicativo_suspencao")
    private String codigoIndicativoSuspencao;

    /**
     * A Short with no default, so it is null until set.
     */
    @Column(name = "indicativo_deposito")
    private Short indicativoDeposito;

    /**
     * Starts as an empty list. EsocPreEvento's tabelaProcesso field owns the foreign key, so each
     * event added here must also have that field set. Cascade ALL and orphanRemoval mean saving or
     * deleting the process saves or deletes its events, and removing an event from the list
     * deletes it.
     */
    @OneToMany(mappedBy = "tabelaProcesso", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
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

    public String getNumeroProcesso() {
        return numeroProcesso;
    }

    public void setNumeroProcesso(String numeroProcesso) {
        this.numeroProcesso = numeroProcesso;
    }

    public EsocIdProcessoJudicial getIdProcesso() {
        return idProcesso;
    }

    public void setIdProcesso(EsocIdProcessoJudicial idProcesso) {
        this.idProcesso = idProcesso;
    }

    public String getIndicativoAutoria() {
        return indicativoAutoria;
    }

    public void setIndicativoAutoria(String indicativoAutoria) {
        this.indicativoAutoria = indicativoAutoria;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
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

    public String getCodigoIdentificacaoVara() {
        return codigoIdentificacaoVara;
    }

    public void setCodigoIdentificacaoVara(String codigoIdentificacaoVara) {
        this.codigoIdentificacaoVara = codigoIdentificacaoVara;
    }

    public EsocIndicativoMateriaProcesso getMateriaProcesso() {
        return materiaProcesso;
    }

    public void setMateriaProcesso(EsocIndicativoMateriaProcesso materiaProcesso) {
        this.materiaProcesso = materiaProcesso;
    }

    public Date getDataDecisao() {
        return dataDecisao;
    }

    public void setDataDecisao(Date dataDecisao) {
        this.dataDecisao = dataDecisao;
    }

    public EsocIndicativoSuspensaoExigibilidade getIndicativoSuspensao() {
        return indicativoSuspensao;
    }

    public void setIndicativoSuspensao(EsocIndicativoSuspensaoExigibilidade indicativoSuspensao) {
        this.indicativoSuspensao = indicativoSuspensao;
    }

    public String getCodigoIndicativoSuspencao() {
        return codigoIndicativoSuspencao;
    }

    public void setCodigoIndicativoSuspencao(String codigoIndicativoSuspencao) {
        this.codigoIndicativoSuspencao = codigoIndicativoSuspencao;
    }

    public Short getIndicativoDeposito() {
        return indicativoDeposito;
    }

    public void setIndicativoDeposito(Short indicativoDeposito) {
        this.indicativoDeposito = indicativoDeposito;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    /**
     * Swaps the list reference, so passing null makes getPreEventosEsocial return null.
     */
    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabelaProcessosEsoc)) {
            return false;
        }
        // Equal ids mean equal records. Records without an id equal only themselves, e.g. two new
        // instances with the same process number are not equal.
        return identificador != null && identificador.equals(((TabelaProcessosEsoc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null, then the Long's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, not the process number, and prints null before persistence.
        return String.valueOf(identificador);
    }
}
