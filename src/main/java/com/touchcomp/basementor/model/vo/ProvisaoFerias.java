/*
 * Persists one vacation provision header for an Empresa and a periodo, owning its
 * ItemProvisaoFerias rows and referring to a LoteContabil, an optional CentroCusto and
 * LancamentoCtbGerencial entries. Every persistence operation on the header carries over to its
 * items, and items dropped from the list are deleted. The LancamentoCtbGerencial entries are only
 * linked through the provisao_ferias_lanc_gerencial join table, never saved from here. Identity
 * comes from the generated key alone, which is null before the first persist.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "provisao_ferias")
public class ProvisaoFerias implements Serializable {

    /**
     * Assigned by the provider on first persist; a new instance keeps null until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_provisao_ferias")
    private Long identificador;

    /**
     * Lazy reference: the Empresa is fetched on first access, which needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "periodo")
    private Date periodo;

    /**
     * Typed only through targetEntity, so the elements are ItemProvisaoFerias. The item's provisao
     * field owns the foreign key, so an added item must also reference this header to be stored
     * against it. CascadeType.ALL propagates persist, merge and remove to the items, and
     * orphanRemoval deletes any item taken out of the list.
     */
    @OneToMany(mappedBy = "provisao", targetEntity = ItemProvisaoFerias.class, cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List itensProvisoes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    @Column(name = "perc_desoneracao")
    private Double percDesoneracao;

    /**
     * The join table belongs to this side, so the rows of provisao_ferias_lanc_gerencial are
     * rewritten from this list on flush. With no cascade, the listed entries must already exist in
     * the database.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "provisao_ferias_lanc_gerencial", joinColumns = @JoinColumn(name = "id_provisao_ferias"), inverseJoinColumns = @JoinColumn(name = "id_lancamento_ctb_gerencial"))
    private List<LancamentoCtbGerencial> lancsGerencial;

    @Column(name = "filtrar_centro_custo")
    private Short filtrarCentroCusto;

    @Column(name = "considerar_empresa")
    private Short considerarEmpresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public List getItensProvisoes() {
        return itensProvisoes;
    }

    public void setItensProvisoes(List itensProvisoes) {
        this.itensProvisoes = itensProvisoes;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public Double getPercDesoneracao() {
        return percDesoneracao;
    }

    public void setPercDesoneracao(Double percDesoneracao) {
        this.percDesoneracao = percDesoneracao;
    }

    public List<LancamentoCtbGerencial> getLancsGerencial() {
        return lancsGerencial;
    }

    public void setLancsGerencial(List<LancamentoCtbGerencial> lancsGerencial) {
        this.lancsGerencial = lancsGerencial;
    }

    public Short getFiltrarCentroCusto() {
        return filtrarCentroCusto;
    }

    public void setFiltrarCentroCusto(Short filtrarCentroCusto) {
        this.filtrarCentroCusto = filtrarCentroCusto;
    }

    public Short getConsiderarEmpresa() {
        return considerarEmpresa;
    }

    public void setConsiderarEmpresa(Short considerarEmpresa) {
        this.considerarEmpresa = considerarEmpresa;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProvisaoFerias)) {
            return false;
        }
        // Only two instances with the same non-null key are equal; for example, 12 equals 12,
        // while two unsaved headers, both null, are not equal unless they are the same object.
        return identificador != null && identificador.equals(((ProvisaoFerias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while the key is null and the Long hash after persisting, so the hash of a
        // stored instance changes once its key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the key as text, or "null" before the first save.
        return String.valueOf(identificador);
    }
}
