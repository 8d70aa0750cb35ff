/*
 * Maps table cronograma_ordem_servico, holding a programmed date, a registration timestamp, two
 * Short codes, and lazily loaded references to Empresa, Equipamento, CentroCusto, SetorExecutante,
 * TipoServico, GeracaoOrdemServicoPlanoManutencao and OrdemServico. It also keeps a list of
 * CronogramaPlanoManutencaoAtivo link rows, whose cronograma field holds the foreign key.
 * Persisting or removing this object cascades to those rows, and rows dropped from the list are
 * deleted. Equality, hashing and the text form rest on the generated identifier.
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
@Table(name = "cronograma_ordem_servico")
public class CronogramaOrdemServico implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * TIMESTAMP keeps the date and the time of day, whereas dataProgramada keeps only the date
     * part and drops any time set on it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_programada")
    private Date dataProgramada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_equipamento")
    private Equipamento equipamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_setor_executante")
    private SetorExecutante setorExecutante;

    /**
     * simulado and status are stored as Short codes whose values this class does not interpret.
     */
    @Column(name = "simulado")
    private Short simulado;

    @Column(name = "status")
    private Short status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_servico")
    private TipoServico tipoServico;

    /**
     * The field name differs from its type, GeracaoOrdemServicoPlanoManutencao; queries must use
     * the property name geracaoOrdemServico.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_geracao_ordem_servico")
    private GeracaoOrdemServicoPlanoManutencao geracaoOrdemServico;

    /**
     * The mappedBy value names the cronograma field of CronogramaPlanoManutencaoAtivo, which owns
     * join column id_cronograma. A row added here without setting its cronograma leaves the
     * foreign key unwritten. This list starts null rather than empty, so it must be set before
     * anything is added to a new instance.
     */
    @OneToMany(mappedBy = "cronograma", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CronogramaPlanoManutencaoAtivo> planoManutencao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ordem_servico")
    private OrdemServico ordemServico;

    @Id
    @GeneratedValue
    @Column(name = "id_cronograma_ordem_servico")
    private Long identificador;

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataProgramada() {
        return dataProgramada;
    }

    public void setDataProgramada(Date dataProgramada) {
        this.dataProgramada = dataProgramada;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Equipamento getEquipamento() {
        return equipamento;
    }

    public void setEquipamento(Equipamento equipamento) {
        this.equipamento = equipamento;
    }

    public SetorExecutante getSetorExecutante() {
        return setorExecutante;
    }

    public void setSetorExecutante(SetorExecutante setorExecutante) {
        this.setorExecutante = setorExecutante;
    }

    public Short getSimulado() {
        return simulado;
    }

    public void setSimulado(Short simulado) {
        this.simulado = simulado;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public TipoServico getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(TipoServico tipoServico) {
        this.tipoServico = tipoServico;
    }

    public GeracaoOrdemServicoPlanoManutencao getGeracaoOrdemServico() {
        return geracaoOrdemServico;
    }

    public void setGeracaoOrdemServico(GeracaoOrdemServicoPlanoManutencao geracaoOrdemServico) {
        this.geracaoOrdemServico = geracaoOrdemServico;
    }

    /**
     * Returns the live list, so changes made through it are what cascade and orphan removal act on
     * when this schedule is flushed.
     */
    public List<CronogramaPlanoManutencaoAtivo> getPlanoManutencao() {
        return planoManutencao;
    }

    public void setPlanoManutencao(List<CronogramaPlanoManutencaoAtivo> planoManutencao) {
        this.planoManutencao = planoManutencao;
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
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
        if (!(obj instanceof CronogramaOrdemServico)) {
            return false;
        }
        // An unsaved instance equals only itself; two loaded instances with the same identifier
        // are equal whatever their other fields hold.
        return identificador != null && identificador.equals(((CronogramaOrdemServico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null identifier, so the hash changes once an identifier
        // is assigned. An instance placed in a hash-based set before it is persisted may not be
        // found there afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" until the identifier is assigned.
        return String.valueOf(identificador);
    }
}
