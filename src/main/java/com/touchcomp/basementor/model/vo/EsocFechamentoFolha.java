/*
 * Maps a payroll closing in esoc_fechamento_folha. It holds the assessment period, company and
 * group, a monthly factor and a reduction percentage, Short-coded generation switches and payroll
 * type, and three owned child lists of EsocS1010, ESocS1020 and EsocPreEvento. Each child list
 * cascades every operation and deletes children removed from it, so saving or deleting one closing
 * carries its children with it. The child side holds each foreign key, so both the list entry and
 * the child's back-reference must be set. Equality and hashing use only the generated id.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "esoc_fechamento_folha")
public class EsocFechamentoFolha implements Serializable, InterfaceVOEsocial {

    @Temporal(TemporalType.DATE)
    @Column(name = "periodo_apuracao")
    private Date periodoApuracao;

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_fechamento_folha")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * The property and column are spelled dataAtualiazacao and data_atualiazacao, so code written
     * against getDataAtualizacao in the sibling entities does not apply to this class.
     */
    @Column(name = "data_atualiazacao")
    private Timestamp dataAtualiazacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    /**
     * The back-reference field on EsocS1010 is esocFechamentoFolha. A child whose field is left
     * null is saved with no link to this closing, even though it sits in this list.
     */
    @OneToMany(mappedBy = "esocFechamentoFolha", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EsocS1010> esocS1010;

    /**
     * Here the mappedBy name is esocFechamento, not esocFechamentoFolha as for the other two
     * lists, so the back-reference to set on ESocS1020 has that name.
     */
    @OneToMany(mappedBy = "esocFechamento", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ESocS1020> esocS1020;

    /**
     * Both numbers are stored as given; this class computes nothing from them and does not bound
     * the percentage.
     */
    @Column(name = "fator_mes")
    private Double fatorMes;

    @Column(name = "percentual_reducao")
    private Double percentualReducao;

    /**
     * Generation switches kept as Short values with no meaning assigned here; a null wrapper is a
     * possible state that callers must handle.
     */
    @Column(name = "gerar_eventos1200")
    private Short gerarEventos1200;

    @Column(name = "gerar_eventos1210")
    private Short gerarEventos1210;

    @Column(name = "gerar_informacoes_complementare")
    private Short gerarInformacoesComplementares;

    @Column(name = "tipo_folha")
    private Short tipoFolha;

    @Column(name = "tipo_substituicao")
    private Short tipoSubstituicao;

    /**
     * Orphan removal means dropping a pre-event from this list deletes the pre-event row itself on
     * flush. By contrast, EsocFechamentoEventosPeriodicos only drops a join row when an entry
     * leaves its list.
     */
    @OneToMany(mappedBy = "esocFechamentoFolha", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EsocPreEvento> preEventosEsocial;

    public Date getPeriodoApuracao() {
        return periodoApuracao;
    }

    public void setPeriodoApuracao(Date periodoApuracao) {
        this.periodoApuracao = periodoApuracao;
    }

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

    public Timestamp getDataAtualiazacao() {
        return dataAtualiazacao;
    }

    public void setDataAtualiazacao(Timestamp dataAtualiazacao) {
        this.dataAtualiazacao = dataAtualiazacao;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public List<EsocS1010> getEsocS1010() {
        return esocS1010;
    }

    public void setEsocS1010(List<EsocS1010> esocS1010) {
        this.esocS1010 = esocS1010;
    }

    public List<ESocS1020> getEsocS1020() {
        return esocS1020;
    }

    public void setEsocS1020(List<ESocS1020> esocS1020) {
        this.esocS1020 = esocS1020;
    }

    public Double getFatorMes() {
        return fatorMes;
    }

    public void setFatorMes(Double fatorMes) {
        this.fatorMes = fatorMes;
    }

    public Double getPercentualReducao() {
        return percentualReducao;
    }

    public void setPercentualReducao(Double percentualReducao) {
        this.percentualReducao = percentualReducao;
    }

    public Short getGerarEventos1200() {
        return gerarEventos1200;
    }

    public void setGerarEventos1200(Short gerarEventos1200) {
        this.gerarEventos1200 = gerarEventos1200;
    }

    public Short getGerarEventos1210() {
        return gerarEventos1210;
    }

    public void setGerarEventos1210(Short gerarEventos1210) {
        this.gerarEventos1210 = gerarEventos1210;
    }

    public Short getGerarInformacoesComplementares() {
        return gerarInformacoesComplementares;
    }

    public void setGerarInformacoesComplementares(Short gerarInformacoesComplementares) {
        this.gerarInformacoesComplementares = gerarInformacoesComplementares;
    }

    public Short getTipoFolha() {
        return tipoFolha;
    }

    public void setTipoFolha(Short tipoFolha) {
        this.tipoFolha = tipoFolha;
    }

    public Short getTipoSubstituicao() {
        return tipoSubstituicao;
    }

    public void setTipoSubstituicao(Short tipoSubstituicao) {
        this.tipoSubstituicao = tipoSubstituicao;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    /**
     * Hibernate tracks orphans through the collection instance it loaded, so on a managed closing,
     * edit the existing list instead of passing a new one here.
     */
    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocFechamentoFolha)) {
            return false;
        }
        return identificador != null && identificador.equals(((EsocFechamentoFolha) obj).getIdentificador());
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
