/*
 * JPA entity for the reinf_aquisicao_prod_rural table. It ties an Empresa, an
 * EsocCadastroEstabelcimento and a ReinfIndAquisicaoProdRural to a reference period, and it holds
 * two owned child lists and two lists of pre-events. The EsocFornecedorProducaoRural and
 * EsocClienteProducaoRural children are cascaded and orphan-removed with this row. The Empresa,
 * establishment, indicator and pre-event rows are only referenced. Equality, hashing and the text
 * form use only the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;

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
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "reinf_aquisicao_prod_rural")
public class ReinfAquisicaoProdRural implements Serializable, InterfaceVOEsocial, InterfaceVOReinf {

    @Id
    @GeneratedValue
    @Column(name = "id_reinf_aquisicao_prod_rural")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Stored with time of day, while periodoReferencia below keeps only the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * Mapped to the column data_atualiazacao, spelled the same way as the field and its accessors,
     * so a rename must keep the column name.
     */
    @Column(name = "data_atualiazacao")
    private Timestamp dataAtualiazacao;

    /**
     * TemporalType.DATE stores only the day, so any time set on the Date is dropped.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "periodo_referencia")
    private Date periodoReferencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_estabelecimento")
    private EsocCadastroEstabelcimento estabelecimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indicativo_prod_rural")
    private ReinfIndAquisicaoProdRural indicativoProdRural;

    /**
     * Each EsocFornecedorProducaoRural holds the key through its reinfAquisicao field and must
     * point back to this object to be saved with the link. Cascade ALL and orphanRemoval tie those
     * rows' lifecycle to this list, which is null until set.
     */
    @OneToMany(mappedBy = "reinfAquisicao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EsocFornecedorProducaoRural> fornecedorProdRural;

    /**
     * Same ownership rules as fornecedorProdRural, here for EsocClienteProducaoRural children.
     */
    @OneToMany(mappedBy = "reinfAquisicao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EsocClienteProducaoRural> clienteProdRural;

    /**
     * Many-to-many without cascade, kept in reinf_aquisicao_pre_eventos_eso. Saving writes only
     * the join rows, so each EsocPreEvento must already be persistent, and deleting this row
     * leaves the pre-events in place.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "reinf_aquisicao_pre_eventos_eso", joinColumns = @JoinColumn(name = "id_reinf_aquisicao_prod_rural"), inverseJoinColumns = @JoinColumn(name = "id_esoc_pre_evento"))
    private List<EsocPreEvento> preEventosEsocial;

    /**
     * Same pattern for ReinfPreEvento through the reinf_aquisicao_pre_eventos_rei join table; the
     * two pre-event lists are stored separately and not kept in step.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "reinf_aquisicao_pre_eventos_rei", joinColumns = @JoinColumn(name = "id_reinf_aquisicao_prod_rural"), inverseJoinColumns = @JoinColumn(name = "id_reinf_pre_evento"))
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

    public Timestamp getDataAtualiazacao() {
        return dataAtualiazacao;
    }

    public void setDataAtualiazacao(Timestamp dataAtualiazacao) {
        this.dataAtualiazacao = dataAtualiazacao;
    }

    public Date getPeriodoReferencia() {
        return periodoReferencia;
    }

    public void setPeriodoReferencia(Date periodoReferencia) {
        this.periodoReferencia = periodoReferencia;
    }

    public EsocCadastroEstabelcimento getEstabelecimento() {
        return estabelecimento;
    }

    public void setEstabelecimento(EsocCadastroEstabelcimento estabelecimento) {
        this.estabelecimento = estabelecimento;
    }

    public ReinfIndAquisicaoProdRural getIndicativoProdRural() {
        return indicativoProdRural;
    }

    public void setIndicativoProdRural(ReinfIndAquisicaoProdRural indicativoProdRural) {
        this.indicativoProdRural = indicativoProdRural;
    }

    public List<EsocFornecedorProducaoRural> getFornecedorProdRural() {
        return fornecedorProdRural;
    }

    public void setFornecedorProdRural(List<EsocFornecedorProducaoRural> fornecedorProdRural) {
        this.fornecedorProdRural = fornecedorProdRural;
    }

    public List<EsocClienteProducaoRural> getClienteProdRural() {
        return clienteProdRural;
    }

    public void setClienteProdRural(List<EsocClienteProducaoRural> clienteProdRural) {
        this.clienteProdRural = clienteProdRural;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public List<ReinfPreEvento> getPreEventosReinf() {
        return preEventosReinf;
    }

    public void setPreEventosReinf(List<ReinfPreEvento> preEventosReinf) {
        this.preEventosReinf = preEventosReinf;
    }

    /**
     * Same object or same non-null identificador; instanceof lets proxy subclasses match, and two
     * unsaved instances are never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReinfAquisicaoProdRural)) {
            return false;
        }
        return identificador != null && identificador.equals(((ReinfAquisicaoProdRural) obj).getIdentificador());
    }

    /**
     * Returns 0 while identificador is null, so the hash changes when the row is first saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
