/*
 * Maps one row of table ordem_servico as a JPA entity with a String codigo, a Short status, a text
 * descricaoServico and two date-only dates. It also has lazy many-to-one links to entities such as
 * Empresa, Equipamento and two Pessoa roles, plus a many-to-many list of PlanoManutencaoAtivo.
 * Every association is fetched lazily, so reading one outside an open session can fail. Identity
 * comes from the generated identificador, while toString shows codigo.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "ordem_servico")
public class OrdemServico implements Serializable {

    /**
     * Many-to-one with no cascade: the FechamentoOrdemServico must already be persistent when this
     * order is flushed, and only its key is written to id_fechamento_ordem_servico.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fechamento_ordem_servico")
    private FechamentoOrdemServico fechamentoOrdemServico;

    /**
     * This side owns the join table ordem_servico_planos_manutencao, so on flush its rows are
     * brought in line with this list. No cascade is declared, so each PlanoManutencaoAtivo in it
     * must already exist.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "ordem_servico_planos_manutencao", joinColumns = @JoinColumn(name = "id_ordem_servico"), inverseJoinColumns = @JoinColumn(name = "id_plano_manutencao_ativo_r"))
    private List<PlanoManutencaoAtivo> planosManutencaoAtivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_equipamento")
    private Equipamento equipamento;

    @Column(name = "status")
    private Short status;

    @Id
    @GeneratedValue
    @Column(name = "id_ordem_servico")
    private Long identificador;

    @Column(name = "codigo")
    private String codigo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_servico")
    private TipoServico tipoServico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_diagnostico_os_ativo")
    private DiagnosticoOSAtivo diagnosticoOSAtivo;

    @Column(name = "descricao_servico")
    private String descricaoServico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cronograma_ordem_servico")
    private CronogramaOrdemServico cronogramaOrdemServico;

    /**
     * Date-only like dataEmissao: any time component is dropped when the row is saved.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_programada")
    private Date dataProgramada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_setor_executante")
    private SetorExecutante setorExecutante;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    /**
     * solicitante and responsavel both reference Pessoa through separate columns, so the same
     * person may fill both roles.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_solicitante")
    private Pessoa solicitante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_responsavel")
    private Pessoa responsavel;

    public FechamentoOrdemServico getFechamentoOrdemServico() {
        return fechamentoOrdemServico;
    }

    public void setFechamentoOrdemServico(FechamentoOrdemServico fechamentoOrdemServico) {
        this.fechamentoOrdemServico = fechamentoOrdemServico;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing plans through it changes
     * what is written to the join table on the next flush. It is null until it is set or loaded.
     */
    public List<PlanoManutencaoAtivo> getPlanosManutencaoAtivo() {
        return planosManutencaoAtivo;
    }

    public void setPlanosManutencaoAtivo(List<PlanoManutencaoAtivo> planosManutencaoAtivo) {
        this.planosManutencaoAtivo = planosManutencaoAtivo;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Equipamento getEquipamento() {
        return equipamento;
    }

    public void setEquipamento(Equipamento equipamento) {
        this.equipamento = equipamento;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public TipoServico getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(TipoServico tipoServico) {
        this.tipoServico = tipoServico;
    }

    public DiagnosticoOSAtivo getDiagnosticoOSAtivo() {
        return diagnosticoOSAtivo;
    }

    public void setDiagnosticoOSAtivo(DiagnosticoOSAtivo diagnosticoOSAtivo) {
        this.diagnosticoOSAtivo = diagnosticoOSAtivo;
    }

    public String getDescricaoServico() {
        return descricaoServico;
    }

    public void setDescricaoServico(String descricaoServico) {
        this.descricaoServico = descricaoServico;
    }

    public CronogramaOrdemServico getCronogramaOrdemServico() {
        return cronogramaOrdemServico;
    }

    public void setCronogramaOrdemServico(CronogramaOrdemServico cronogramaOrdemServico) {
        this.cronogramaOrdemServico = cronogramaOrdemServico;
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

    public SetorExecutante getSetorExecutante() {
        return setorExecutante;
    }

    public void setSetorExecutante(SetorExecutante setorExecutante) {
        this.setorExecutante = setorExecutante;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Pessoa getSolicitante() {
        return solicitante;
    }

    public void setSolicitante(Pessoa solicitante) {
        this.solicitante = solicitante;
    }

    public Pessoa getResponsavel() {
        return responsavel;
    }

    public void setResponsavel(Pessoa responsavel) {
        this.responsavel = responsavel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrdemServico)) {
            return false;
        }
        // Unsaved orders (null identificador) equal only themselves. Two loaded copies of the same
        // row are equal by id even if their other fields differ.
        return identificador != null && identificador.equals(((OrdemServico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while identificador is null and the Long hash afterwards, so
        // the hash changes when the id is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A codigo of "A1" prints A1, and a null codigo prints an empty string rather than "null".
        return codigo == null ? "" : codigo;
    }
}
