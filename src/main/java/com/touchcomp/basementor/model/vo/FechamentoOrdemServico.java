/*
 * Holds the closing of a service order: when it was recorded and closed, the company, the order,
 * an optional source closing, a free-text note, a total cost value and several child lists. Each
 * child list is mapped by a field on the child, so the child row carries the foreign key and must
 * point back here. All the child lists cascade every operation and delete children removed from
 * the list. A closing can refer to another closing of the same type through fechamentoOrigem,
 * forming a chain.
 */
package com.touchcomp.basementor.model.vo;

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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "fechamento_ordem_servico")
public class FechamentoOrdemServico implements Serializable {

    /**
     * A Short code. No meaning is given to its values in this class, and null is allowed.
     */
    @Column(name = "os_fechada")
    private Short osFechada;

    @Id
    @GeneratedValue
    @Column(name = "id_fechamento_ordem_servico")
    private Long identificador;

    /**
     * The registration moment, with time of day, while dataFechamento below keeps only the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_fechamento")
    private Date dataFechamento;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Self-reference to another closing of this type. It may be null, and following it repeatedly
     * walks back the chain of closings.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fechamento_origem")
    private FechamentoOrdemServico fechamentoOrigem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ordem_servico")
    private OrdemServico ordemServico;

    /**
     * This list starts null on a new closing, unlike executantes, so set it before adding to it.
     */
    @OneToMany(mappedBy = "fechamentoOrdemServico", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ServicoProcedimento> servicoProcedimentos;

    /**
     * Initialized empty, so callers can add executors without a null check. Each executor must
     * also have its fechamentoOrdemServico set, or its link is not written.
     */
    @OneToMany(mappedBy = "fechamentoOrdemServico", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Executante> executantes = new ArrayList<>();

    /**
     * Mapped by the child's fechamentoOS field, which is a different name from the back-reference
     * used by the other lists.
     */
    @OneToMany(mappedBy = "fechamentoOS", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<HoraParadaRetornoAtivo> horaParadaRetornoAtivo;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Lazy link that may be null. Its fields load on first access inside a session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_consumo_ativo")
    private ConsumoAtivo consumoAtivo;

    /**
     * FechamOrdemServicoColeta.fechamentoOrdemServico is the owning field. A reading added here is
     * written with this closing's id only after that field is set. On a managed closing, edit this
     * list in place rather than replacing it, because orphan removal tracks the loaded collection.
     */
    @OneToMany(mappedBy = "fechamentoOrdemServico", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<FechamOrdemServicoColeta> fechamOrdemServicoColeta;

    /**
     * Mapped by the child's field named fechamento.
     */
    @OneToMany(mappedBy = "fechamento", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OutrosValoresFechOS> outrosValores;

    /**
     * A stored total. This class does not recompute it from the child lists, so it changes only
     * through its setter.
     */
    @Column(name = "vlr_custo_total")
    private Double vlrCustoTotal;

    public Short getOsFechada() {
        return osFechada;
    }

    public void setOsFechada(Short osFechada) {
        this.osFechada = osFechada;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public FechamentoOrdemServico getFechamentoOrigem() {
        return fechamentoOrigem;
    }

    public void setFechamentoOrigem(FechamentoOrdemServico fechamentoOrigem) {
        this.fechamentoOrigem = fechamentoOrigem;
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    public List<ServicoProcedimento> getServicoProcedimentos() {
        return servicoProcedimentos;
    }

    public void setServicoProcedimentos(List<ServicoProcedimento> servicoProcedimentos) {
        this.servicoProcedimentos = servicoProcedimentos;
    }

    public List<Executante> getExecutantes() {
        return executantes;
    }

    public void setExecutantes(List<Executante> executantes) {
        this.executantes = executantes;
    }

    public List<HoraParadaRetornoAtivo> getHoraParadaRetornoAtivo() {
        return horaParadaRetornoAtivo;
    }

    public void setHoraParadaRetornoAtivo(List<HoraParadaRetornoAtivo> horaParadaRetornoAtivo) {
        this.horaParadaRetornoAtivo = horaParadaRetornoAtivo;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public ConsumoAtivo getConsumoAtivo() {
        return consumoAtivo;
    }

    public void setConsumoAtivo(ConsumoAtivo consumoAtivo) {
        this.consumoAtivo = consumoAtivo;
    }

    public List<FechamOrdemServicoColeta> getFechamOrdemServicoColeta() {
        return fechamOrdemServicoColeta;
    }

    public void setFechamOrdemServicoColeta(List<FechamOrdemServicoColeta> fechamOrdemServicoColeta) {
        this.fechamOrdemServicoColeta = fechamOrdemServicoColeta;
    }

    public List<OutrosValoresFechOS> getOutrosValores() {
        return outrosValores;
    }

    public void setOutrosValores(List<OutrosValoresFechOS> outrosValores) {
        this.outrosValores = outrosValores;
    }

    public Double getVlrCustoTotal() {
        return vlrCustoTotal;
    }

    public void setVlrCustoTotal(Double vlrCustoTotal) {
        this.vlrCustoTotal = vlrCustoTotal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FechamentoOrdemServico)) {
            return false;
        }
        // False when this id is null, so two closings awaiting their first save never match.
        return identificador != null && identificador.equals(((FechamentoOrdemServico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before save and the id's hash after it. Keep unsaved closings out of hash-based sets.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
