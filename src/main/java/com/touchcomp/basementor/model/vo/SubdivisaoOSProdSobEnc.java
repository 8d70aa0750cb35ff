/*
 * Maps one numbered subdivision of an OrdemServicoProdSobEnc onto the subdivisao_os_prod_sob_enc
 * table. Each subdivision links to a FaseProdutiva and an ItemFormulacaoFases and records forecast
 * and actual closing dates and forecast hours. It owns two child lists, cell occupancy and
 * resource-type occupancy forecasts, which are saved, merged and deleted together with it. No
 * method computes anything, and equals and hashCode rest only on the generated identificador.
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
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

/**
 * The unique constraint means one order cannot hold two subdivisions with the same nrOrdem; a
 * duplicate pair is rejected by the database where the schema carries this constraint.
 */
@Entity
@Table(name = "subdivisao_os_prod_sob_enc", uniqueConstraints = @UniqueConstraint(name = "UNQ1_SUBDIVISAO_OS_PROD_SOB_ENC", columnNames = {"id_ordem_servico_prod_sob_enc", "nr_ordem"}))
public class SubdivisaoOSProdSobEnc implements Serializable {

    // Loaded lazily, so the getter may return a proxy whose fields can be read only while the
    // persistence context that loaded this row is open.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ordem_servico_prod_sob_enc")
    private OrdemServicoProdSobEnc ordemServicoProdSobEnc;

    // Position inside the order and half of the unique key above; a Short caps it at 32767.
    @Column(name = "nr_ordem")
    private Short nrOrdem;

    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fase_produtiva")
    private FaseProdutiva faseProdutiva;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_formulacao_fases")
    private ItemFormulacaoFases itemFormulacaoFases;

    // DATE keeps only the calendar day, so any time of day on the Date is lost once stored and
    // reloaded.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_prev_fechamento")
    private Date dataPrevFechamento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_fechamento")
    private Date dataFechamento;

    // The child's subdivisaoOsSobEnc field writes the foreign key, so each child must point back
    // here for the link to be stored; a child removed from this list has its row deleted on flush.
    @OneToMany(mappedBy = "subdivisaoOsSobEnc", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<PrevOcupCelulaProdutiva> prevOcupCelProdutiva;

    @Column(name = "horas_previstas")
    private Double horasPrevistas;

    // Not persisted: null after loading until a caller fills it, and never written to the table.
    @Transient
    private List necessidadeProducao;

    // Same ownership as prevOcupCelProdutiva: the child's back reference writes the key, and
    // dropped children are deleted as orphans.
    @OneToMany(mappedBy = "subdivisaoOsSobEnc", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<PrevOcupTipoRecursoPCP> prevOcupTipoRecursos;

    @Id
    @GeneratedValue
    @Column(name = "id_subdivisao_os_prod_sob_enc")
    private Long identificador;

    public OrdemServicoProdSobEnc getOrdemServicoProdSobEnc() {
        return ordemServicoProdSobEnc;
    }

    public void setOrdemServicoProdSobEnc(OrdemServicoProdSobEnc ordemServicoProdSobEnc) {
        this.ordemServicoProdSobEnc = ordemServicoProdSobEnc;
    }

    public Short getNrOrdem() {
        return nrOrdem;
    }

    public void setNrOrdem(Short nrOrdem) {
        this.nrOrdem = nrOrdem;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    public ItemFormulacaoFases getItemFormulacaoFases() {
        return itemFormulacaoFases;
    }

    public void setItemFormulacaoFases(ItemFormulacaoFases itemFormulacaoFases) {
        this.itemFormulacaoFases = itemFormulacaoFases;
    }

    public Date getDataPrevFechamento() {
        return dataPrevFechamento;
    }

    public void setDataPrevFechamento(Date dataPrevFechamento) {
        this.dataPrevFechamento = dataPrevFechamento;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public List<PrevOcupCelulaProdutiva> getPrevOcupCelProdutiva() {
        return prevOcupCelProdutiva;
    }

    public void setPrevOcupCelProdutiva(List<PrevOcupCelulaProdutiva> prevOcupCelProdutiva) {
        this.prevOcupCelProdutiva = prevOcupCelProdutiva;
    }

    public Double getHorasPrevistas() {
        return horasPrevistas;
    }

    public void setHorasPrevistas(Double horasPrevistas) {
        this.horasPrevistas = horasPrevistas;
    }

    public List getNecessidadeProducao() {
        return necessidadeProducao;
    }

    public void setNecessidadeProducao(List necessidadeProducao) {
        this.necessidadeProducao = necessidadeProducao;
    }

    public List<PrevOcupTipoRecursoPCP> getPrevOcupTipoRecursos() {
        return prevOcupTipoRecursos;
    }

    public void setPrevOcupTipoRecursos(List<PrevOcupTipoRecursoPCP> prevOcupTipoRecursos) {
        this.prevOcupTipoRecursos = prevOcupTipoRecursos;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubdivisaoOSProdSobEnc)) {
            return false;
        }
        return identificador != null && identificador.equals(((SubdivisaoOSProdSobEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
