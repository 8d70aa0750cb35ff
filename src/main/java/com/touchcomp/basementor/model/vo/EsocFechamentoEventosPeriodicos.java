/*
 * Maps a periodic-events closing record in esoc_fechamento_eventos_periodi. It holds the company,
 * company group and responsible person the record belongs to, a reference period, a set of
 * Short-coded indicators, a free-text indicator and a many-to-many list of EsocPreEvento entries.
 * The class only stores values; it derives nothing from them and applies no checks between the
 * flags and the linked pre-events. All associations are lazy and none cascade, so related entities
 * must be saved on their own before this record refers to them. Identity, hash and text form come
 * from the generated id alone.
 */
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

    /**
     * This lazy many-to-one may hold a Hibernate proxy, and touching anything but its id after the
     * session is closed throws a lazy-initialization error.
     */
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
    private Date periodoReferencia;

    /**
     * These six indicators are Short values stored exactly as given. The wrapper type allows null,
     * and this class attaches no meaning to any particular number.
     */
    @Column(name = "possui_informacao_remunecao")
    private Short possuiInformacaoRemunecao;

    @Column(name = "possui_informacao_redimentos")
    private Short possuiInformacaoRedimentos;

    @Column(name = "possui_informacao_aquisicao_rur")
    private Short possuiInformacaoAquisicaoRural;

    @Column(name = "possui_informacao_comercializac")
    private Short possuiInformacaoComercializacaoProdutos;

    @Column(name = "possui_contratacao_avulsos")
    private Short possuiContratacaoAvulsos;

    @Column(name = "possui_desoneracao_folha")
    private Short possuiDesoneracaoFolha;

    /**
     * This side owns the join table esoc_fechamento_pre_eventos_eso. Adding or removing list
     * entries inserts or deletes only join rows, never EsocPreEvento rows, and each listed
     * pre-event must already be persisted. EsocFechamentoFolha also maps pre-events one-to-many,
     * so a pre-event can be linked from both kinds of closing.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "esoc_fechamento_pre_eventos_eso", joinColumns = @JoinColumn(name = "id_esoc_fechamento_eventos_peri"), inverseJoinColumns = @JoinColumn(name = "id_esoc_pre_evento_r"))
    private List<EsocPreEvento> preEventosEsocial;

    /**
     * Free text rather than a Short like the indicators above; its allowed values are not enforced
     * here.
     */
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

    public Date getPeriodoReferencia() {
        return periodoReferencia;
    }

    public void setPeriodoReferencia(Date periodoReferencia) {
        this.periodoReferencia = periodoReferencia;
    }

    public Short getPossuiInformacaoRemunecao() {
        return possuiInformacaoRemunecao;
    }

    public void setPossuiInformacaoRemunecao(Short possuiInformacaoRemunecao) {
        this.possuiInformacaoRemunecao = possuiInformacaoRemunecao;
    }

    public Short getPossuiInformacaoRedimentos() {
        return possuiInformacaoRedimentos;
    }

    public void setPossuiInformacaoRedimentos(Short possuiInformacaoRedimentos) {
        this.possuiInformacaoRedimentos = possuiInformacaoRedimentos;
    }

    public Short getPossuiInformacaoAquisicaoRural() {
        return possuiInformacaoAquisicaoRural;
    }

    public void setPossuiInformacaoAquisicaoRural(Short possuiInformacaoAquisicaoRural) {
        this.possuiInformacaoAquisicaoRural = possuiInformacaoAquisicaoRural;
    }

    public Short getPossuiInformacaoComercializacaoProdutos() {
        return possuiInformacaoComercializacaoProdutos;
    }

    public void setPossuiInformacaoComercializacaoProdutos(Short possuiInformacaoComercializacaoProdutos) {
        this.possuiInformacaoComercializacaoProdutos = possuiInformacaoComercializacaoProdutos;
    }

    public Short getPossuiContratacaoAvulsos() {
        return possuiContratacaoAvulsos;
    }

    public void setPossuiContratacaoAvulsos(Short possuiContratacaoAvulsos) {
        this.possuiContratacaoAvulsos = possuiContratacaoAvulsos;
    }

    public Short getPossuiDesoneracaoFolha() {
        return possuiDesoneracaoFolha;
    }

    public void setPossuiDesoneracaoFolha(Short possuiDesoneracaoFolha) {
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
        // A null id yields false even against another unsaved instance with identical field
        // values, so fresh records stay separate entries in lists and sets.
        return identificador != null && identificador.equals(((EsocFechamentoEventosPeriodicos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Only the id is printed, so any text form shows the word null before the first save.
        return String.valueOf(identificador);
    }
}
