/*
 * Maps the apuracao_locacao table: an Empresa, a date window from dataInicial to dataFinal with a
 * day count, emission, due and closing dates, and the ApuracaoLocacaoContrato rows that belong to
 * it. Each child row holds the foreign key back to this one. Through the cascaded list, the
 * children are saved, merged and deleted together with this row. Equality and hashing depend only
 * on the generated identificador, so an instance's identity changes meaning once it is first
 * persisted.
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

@Entity
@Table(name = "apuracao_locacao")
public class ApuracaoLocacao implements Serializable {

    /**
     * Filled in by the provider's default generation strategy when the row is persisted. It is
     * null on a new instance, which decides how equals and hashCode behave.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_locacao")
    private Long identificador;

    /**
     * TIMESTAMP keeps both the date and the time of day. The DATE-mapped fields below keep only
     * the day part.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * Loaded lazily, so the Empresa's own fields are fetched on first access. That first access
     * needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_apuracao")
    private Date dataApuracao;

    @Column(name = "periodo")
    private Date periodo;

    /**
     * Stored as a small integer code. This class gives its values no meaning of its own.
     */
    @Column(name = "tipo_data")
    private Short tipoData;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * Stored as set. Nothing here derives it from dataInicial and dataFinal, so callers keep the
     * two in step.
     */
    @Column(name = "dias_apurado")
    private Integer diasApurado;

    /**
     * This is the inverse side: the column is written from each child's apuracaoLocacao field. A
     * child added here also needs that field pointing at this object, or its key is not saved.
     * With CascadeType.ALL and orphanRemoval, dropping a child from the list deletes its row, and
     * deleting this row deletes every child. The list has no initializer, so it is null on a new
     * instance until set.
     */
    @OneToMany(mappedBy = "apuracaoLocacao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoLocacaoContrato> apuracaoLocacaoContrato;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento")
    private Date dataVencimento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_fechamento")
    private Date dataFechamento;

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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataApuracao() {
        return dataApuracao;
    }

    public void setDataApuracao(Date dataApuracao) {
        this.dataApuracao = dataApuracao;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Short getTipoData() {
        return tipoData;
    }

    public void setTipoData(Short tipoData) {
        this.tipoData = tipoData;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Integer getDiasApurado() {
        return diasApurado;
    }

    public void setDiasApurado(Integer diasApurado) {
        this.diasApurado = diasApurado;
    }

    public List<ApuracaoLocacaoContrato> getApuracaoLocacaoContrato() {
        return apuracaoLocacaoContrato;
    }

    public void setApuracaoLocacaoContrato(List<ApuracaoLocacaoContrato> apuracaoLocacaoContrato) {
        this.apuracaoLocacaoContrato = apuracaoLocacaoContrato;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    /**
     * An unsaved instance (null identificador) equals only itself, even when compared with another
     * unsaved one. The instanceof check lets subclasses compare, and the other side's key is read
     * through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoLocacao)) {
            return false;
        }
        return identificador != null && identificador.equals(((ApuracaoLocacao) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 while identificador is null and the Long's hash afterwards. The
     * value therefore changes when the row is first saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key, which is "null" before the row is persisted.
        return String.valueOf(identificador);
    }
}
