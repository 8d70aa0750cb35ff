package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;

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
@Table(name = "esoc_fechamento_eventos_periodi")
public class EsocFechamentoEventosPeriodicos implements Serializable, InterfaceVOEsocial {

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_fechamento_eventos_peri")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_responsavel")
    private Pessoa pessoaResponsavel;

    @Column(name = "periodo_referencia")
    private String periodoReferencia;

    @Column(name = "possui_informacao_remunecao")
    private String possuiInformacaoRemunecao;

    @Column(name = "possui_informacao_redimentos")
    private String possuiInformacaoRedimentos;

    @Column(name = "possui_informacao_aquisicao_rur")
    private String possuiInformacaoAquisicaoRural;

    @Column(name = "possui_informacao_comercializac")
    private String possuiInformacaoComercializacaoProdutos;

    @Column(name = "possui_contratacao_avulsos")
    private String possuiContratacaoAvulsos;

    @Column(name = "possui_desoneracao_folha")
    private String possuiDesoneracaoFolha;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "esoc_fechamento_pre_eventos_eso", joinColumns = @JoinColumn(name = "id_esoc_fechamento_eventos_peri"), inverseJoinColumns = @JoinColumn(name = "id_esoc_pre_evento_r"))
    private List<EsocPreEvento> preEventosEsocial;

    @Column(name = "indicativo_apuracao")
    private String indicativoApuracao;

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

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public Pessoa getPessoaResponsavel() {
        return pessoaResponsavel;
    }

    public void setPessoaResponsavel(Pessoa pessoaResponsavel) {
        this.pessoaResponsavel = pessoaResponsavel;
    }

    public String getPeriodoReferencia() {
        return periodoReferencia;
    }

    public void setPeriodoReferencia(String periodoReferencia) {
        this.periodoReferencia = periodoReferencia;
    }

    public String getPossuiInformacaoRemunecao() {
        return possuiInformacaoRemunecao;
    }

    public void setPossuiInformacaoRemunecao(String possuiInformacaoRemunecao) {
        this.possuiInformacaoRemunecao = possuiInformacaoRemunecao;
    }

    public String getPossuiInformacaoRedimentos() {
        return possuiInformacaoRedimentos;
    }

    public void setPossuiInformacaoRedimentos(String possuiInformacaoRedimentos) {
        this.possuiInformacaoRedimentos = possuiInformacaoRedimentos;
    }

    public String getPossuiInformacaoAquisicaoRural() {
        return possuiInformacaoAquisicaoRural;
    }

    public void setPossuiInformacaoAquisicaoRural(String possuiInformacaoAquisicaoRural) {
        this.possuiInformacaoAquisicaoRural = possuiInformacaoAquisicaoRural;
    }

    public String getPossuiInformacaoComercializacaoProdutos() {
        return possuiInformacaoComercializacaoProdutos;
    }

    public void setPossuiInformacaoComercializacaoProdutos(String possuiInformacaoComercializacaoProdutos) {
        this.possuiInformacaoComercializacaoProdutos = possuiInformacaoComercializacaoProdutos;
    }

    public String getPossuiContratacaoAvulsos() {
        return possuiContratacaoAvulsos;
    }

    public void setPossuiContratacaoAvulsos(String possuiContratacaoAvulsos) {
        this.possuiContratacaoAvulsos = possuiContratacaoAvulsos;
    }

    public String getPossuiDesoneracaoFolha() {
        return possuiDesoneracaoFolha;
    }

    public void setPossuiDesoneracaoFolha(String possuiDesoneracaoFolha) {
        this.possuiDesoneracaoFolha = possuiDesoneracaoFolha;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public String getIndicativoApuracao() {
        return indicativoApuracao;
    }

    public void setIndicativoApuracao(String indicativoApuracao) {
        this.indicativoApuracao = indicativoApuracao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocFechamentoEventosPeriodicos)) {
            return false;
        }
        return identificador != null && identificador.equals(((EsocFechamentoEventosPeriodicos) obj).getIdentificador());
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
