/*
 * Maps one row of the abertura_periodo table: a period given by start and end dates and an index
 * within a company, with its payment data, day counts and the payroll movements that belong to it.
 * The unique constraint allows only one row per company, start date, end date and index. The
 * movements are saved and deleted together with this row. Equality, hash and text all rest on the
 * generated id alone.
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
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "abertura_periodo", uniqueConstraints = @UniqueConstraint(name = "UNQ1_ABERTURA_PERIODO", columnNames = {"id_empresa", "data_inicial", "data_final", "indice"}))
public class AberturaPeriodo implements Serializable {

    // Lazy, so the calculation type loads on first access and needs an open persistence session at
    // that moment.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo")
    private TipoCalculo tipoCalculo;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_pagamento")
    private Date dataPagamento;

    // The Java name differs from the column data_inicial: JPQL queries use dataInicio, while
    // native SQL uses data_inicial.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicio;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    // Null until the row is first persisted, when the provider assigns it; equals and hashCode
    // below depend on that.
    @Id
    @GeneratedValue
    @Column(name = "id_abertura_periodo")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // Not the owning side: the foreign key is written from each MovimentoFolha's aberturaPeriodo
    // field, so a movement added here must also point back to this period. Removing a movement
    // from the list deletes its row, and deleting the period deletes all its movements.
    @OneToMany(mappedBy = "aberturaPeriodo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<MovimentoFolha> movimentoFolha;

    // Lets several openings share the same company and dates; two rows with equal dates need
    // different indices, such as 1 and 2 for the same month, or the unique constraint rejects the
    // second.
    @Column(name = "indice")
    private Short indice;

    // Stored as Double, so a day count can hold a fraction such as 0.5.
    @Column(name = "numero_feriados")
    private Double numeroFeriados;

    @Column(name = "numero_folgas")
    private Double numeroFolgas;

    @Column(name = "numero_dias_uteis")
    private Double numeroDiasUteis;

    // java.sql.Timestamp maps straight to a timestamp column without @Temporal and keeps the time
    // of day, as dataCadastro below does, whereas the DATE fields drop it.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "periodo_apuracao")
    private Date periodoApuracao;

    @Column(name = "perc_calculo")
    private Double percCalculo;

    @Column(name = "buscar_rescisao_complementar")
    private Short buscarRescisaoComplementar;

    @Column(name = "personalizar_pesquisa")
    private Short personalizarPesquisa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_pagamento_folha")
    private TipoPagamentoFolha tipoPagamentoFolha;

    public TipoCalculo getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculo tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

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

    public List<MovimentoFolha> getMovimentoFolha() {
        return movimentoFolha;
    }

    // Orphan removal follows the list instance that is held, so change movements by editing this
    // list in place rather than passing a new one.
    public void setMovimentoFolha(List<MovimentoFolha> movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    public Short getIndice() {
        return indice;
    }

    public void setIndice(Short indice) {
        this.indice = indice;
    }

    public Double getNumeroFeriados() {
        return numeroFeriados;
    }

    public void setNumeroFeriados(Double numeroFeriados) {
        this.numeroFeriados = numeroFeriados;
    }

    public Double getNumeroFolgas() {
        return numeroFolgas;
    }

    public void setNumeroFolgas(Double numeroFolgas) {
        this.numeroFolgas = numeroFolgas;
    }

    public Double getNumeroDiasUteis() {
        return numeroDiasUteis;
    }

    public void setNumeroDiasUteis(Double numeroDiasUteis) {
        this.numeroDiasUteis = numeroDiasUteis;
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

    public Date getPeriodoApuracao() {
        return periodoApuracao;
    }

    public void setPeriodoApuracao(Date periodoApuracao) {
        this.periodoApuracao = periodoApuracao;
    }

    public Double getPercCalculo() {
        return percCalculo;
    }

    public void setPercCalculo(Double percCalculo) {
        this.percCalculo = percCalculo;
    }

    public Short getBuscarRescisaoComplementar() {
        return buscarRescisaoComplementar;
    }

    public void setBuscarRescisaoComplementar(Short buscarRescisaoComplementar) {
        this.buscarRescisaoComplementar = buscarRescisaoComplementar;
    }

    public Short getPersonalizarPesquisa() {
        return personalizarPesquisa;
    }

    public void setPersonalizarPesquisa(Short personalizarPesquisa) {
        this.personalizarPesquisa = personalizarPesquisa;
    }

    public TipoPagamentoFolha getTipoPagamentoFolha() {
        return tipoPagamentoFolha;
    }

    public void setTipoPagamentoFolha(TipoPagamentoFolha tipoPagamentoFolha) {
        this.tipoPagamentoFolha = tipoPagamentoFolha;
    }

    // Two instances match only when both have the same non-null id; two unsaved periods, each with
    // a null id, are equal only if they are the same object.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AberturaPeriodo)) {
            return false;
        }
        return identificador != null && identificador.equals(((AberturaPeriodo) obj).getIdentificador());
    }

    // Gives 0 while the id is null and a different value once it is assigned, so an unsaved period
    // put into a HashSet may not be found there after it is saved.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
