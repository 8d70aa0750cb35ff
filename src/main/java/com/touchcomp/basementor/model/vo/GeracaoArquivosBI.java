/*
 * Maps a BI file-generation setup to geracao_arquivos_bi: company, BI definition, start date,
 * rebuild interval, build mode, flags, description and a list of items. Each item links back
 * through its own geracaoArquivosBI field. Cascade with orphan removal makes the items follow this
 * record on save and delete. Equality uses the generated key, and the text form uses the
 * description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "geracao_arquivos_bi")
public class GeracaoArquivosBI implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_geracao_arquivos_bi")
    private Long identificador;

    @Column(name = "ativo")
    private Short ativo;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_atualizacao")
    private Date dataAtualizacao;

    /**
     * DATE keeps only the calendar day of the start, and any time of day is dropped.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    /**
     * Named as hours and held as a Double, so it can carry fractions, such as 1.5 for an hour and
     * a half. It is null when unset.
     */
    @Column(name = "intervalo_construcao_horas")
    private Double intervaloConstrucaoHoras;

    /**
     * GeracaoArquivosBIItem.geracaoArquivosBI owns the id_geracao_arquivos_bi column. An item
     * added here is stored with that column set only if its own field points back to this record.
     * CascadeType.ALL saves and deletes items with this record, and orphanRemoval deletes an item
     * row taken out of the list. The list starts null on a new instance, so callers must set one
     * before adding.
     */
    @OneToMany(mappedBy = "geracaoArquivosBI", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GeracaoArquivosBIItem> itensEnvio;

    /**
     * Short flag that may be null; this class gives it no default.
     */
    @Column(name = "construir_sempre_mesma_hora")
    private Short construirSempreMesmaHora;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Build mode held as a Short code. Its values are not constrained here.
     */
    @Column(name = "forma_construcao")
    private Short formaConstrucao;

    /**
     * This record and each of its items have their own id_business_intelligence column, and
     * nothing in these classes keeps the two equal.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_business_intelligence")
    private BusinessIntelligence businessIntelligence;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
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

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Double getIntervaloConstrucaoHoras() {
        return intervaloConstrucaoHoras;
    }

    public void setIntervaloConstrucaoHoras(Double intervaloConstrucaoHoras) {
        this.intervaloConstrucaoHoras = intervaloConstrucaoHoras;
    }

    public List<GeracaoArquivosBIItem> getItensEnvio() {
        return itensEnvio;
    }

    /**
     * Passing null leaves getItensEnvio returning null. Callers that loop over it must check for
     * that.
     */
    public void setItensEnvio(List<GeracaoArquivosBIItem> itensEnvio) {
        this.itensEnvio = itensEnvio;
    }

    public Short getConstruirSempreMesmaHora() {
        return construirSempreMesmaHora;
    }

    public void setConstruirSempreMesmaHora(Short construirSempreMesmaHora) {
        this.construirSempreMesmaHora = construirSempreMesmaHora;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getFormaConstrucao() {
        return formaConstrucao;
    }

    public void setFormaConstrucao(Short formaConstrucao) {
        this.formaConstrucao = formaConstrucao;
    }

    public BusinessIntelligence getBusinessIntelligence() {
        return businessIntelligence;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeracaoArquivosBI)) {
            return false;
        }
        // Equality rests only on a non-null identificador, not on the description or the items.
        return identificador != null && identificador.equals(((GeracaoArquivosBI) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Empty string instead of "null" when no description is set.
        return descricao == null ? "" : descricao;
    }
}
