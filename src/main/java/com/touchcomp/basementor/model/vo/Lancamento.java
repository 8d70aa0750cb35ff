/*
 * Maps one row of lancamento: a Double value between a debit and a credit PlanoConta, a Short
 * gerado, a HistoricoPadrao link with a historico text, links to LoteContabil, Empresa,
 * GrupoEmpresa and CentroResultadoContFin, two dates, a numeroLote and an owned list of
 * LancamentoCTBCentroCustos. The lot link cascades saves and merges through Hibernate's own
 * annotation, and the child list cascades every operation. The other links have no cascade, so the
 * rows they point at must already be persistent. Equality, hash and text follow the generated key
 * only.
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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "lancamento")
public class Lancamento implements Serializable {

    /**
     * Debit and credit are independent lazy links, and nothing in this class checks that they
     * differ or that both are present.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_deb")
    private PlanoConta planoContaDeb;

    @Column(name = "valor")
    private Double valor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_cred")
    private PlanoConta planoContaCred;

    /**
     * A Short column that this class stores as given and never reads.
     */
    @Column(name = "gerado")
    private Short gerado;

    // a manual posting's new lot is saved with it
    @ManyToOne(fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    @Id
    @GeneratedValue
    @Column(name = "id_lancamento")
    private Long identificador;

    /**
     * TIMESTAMP keeps the time of day in data_cadastro, while data_lancamento keeps only the day,
     * so the two fields can differ within a single day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_historico_padrao")
    private HistoricoPadrao historicoPadrao;

    @Column(name = "historico")
    private String historico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_resultado_cont_fin")
    private CentroResultadoContFin centroResultadoContFin;

    /**
     * The child's lancamentoContabil field owns the foreign key, so each child must point back to
     * this posting for the link to be written, and removing a child from the list deletes its row.
     * The field has no initializer, so it is null on a new instance until a list is set.
     */
    @OneToMany(mappedBy = "lancamentoContabil", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<LancamentoCTBCentroCustos> lancamentosCtbCentroCustos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_lancamento")
    private Date dataLancamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    /**
     * A plain column kept apart from the loteContabil link; the class never copies one into the
     * other, so the two values can disagree.
     */
    @Column(name = "numero_lote")
    private Long numeroLote;

    public PlanoConta getPlanoContaDeb() {
        return planoContaDeb;
    }

    public void setPlanoContaDeb(PlanoConta planoContaDeb) {
        this.planoContaDeb = planoContaDeb;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public PlanoConta getPlanoContaCred() {
        return planoContaCred;
    }

    public void setPlanoContaCred(PlanoConta planoContaCred) {
        this.planoContaCred = planoContaCred;
    }

    public Short getGerado() {
        return gerado;
    }

    public void setGerado(Short gerado) {
        this.gerado = gerado;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    /**
     * Whatever lot is passed here is saved or merged along with this posting, but removing the
     * posting does not remove the lot, because DELETE is not in the cascade set.
     */
    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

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

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public CentroResultadoContFin getCentroResultadoContFin() {
        return centroResultadoContFin;
    }

    public void setCentroResultadoContFin(CentroResultadoContFin centroResultadoContFin) {
        this.centroResultadoContFin = centroResultadoContFin;
    }

    /**
     * Returns null on a fresh instance, so a caller adding children must set a list first.
     */
    public List<LancamentoCTBCentroCustos> getLancamentosCtbCentroCustos() {
        return lancamentosCtbCentroCustos;
    }

    public void setLancamentosCtbCentroCustos(List<LancamentoCTBCentroCustos> lancamentosCtbCentroCustos) {
        this.lancamentosCtbCentroCustos = lancamentosCtbCentroCustos;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public Long getNumeroLote() {
        return numeroLote;
    }

    public void setNumeroLote(Long numeroLote) {
        this.numeroLote = numeroLote;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Lancamento)) {
            return false;
        }
        // Instances loaded in different sessions compare equal when their keys match, since only
        // identificador is read.
        return identificador != null && identificador.equals(((Lancamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Uses the key's hash, which is 0 while the key is null, so the hash changes when a
        // posting is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
