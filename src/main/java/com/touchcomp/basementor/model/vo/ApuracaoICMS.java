/*
 * Maps rows of apuracao_icms, one per company, month date, tipoApuracao and UnidadeFederativa as
 * the unique constraint enforces, storing debit, credit, adjustment and balance amounts as
 * nullable Doubles. Four child lists are owned through cascade and orphan removal, so saving or
 * deleting the parent saves or deletes their rows. The children hold the foreign keys, so each
 * child added to a list must also point back to this instance. Equality, hashing and toString use
 * only the generated identificador.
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

/**
 * The constraint allows one row per id_empresa, ano_mes, tipo_apuracao and id_unidade_federativa.
 * A second row with the same four values is rejected by the database when flushed, which surfaces
 * as a persistence exception.
 */
@Entity
@Table(name = "apuracao_icms", uniqueConstraints = @UniqueConstraint(name = "UNQ1_APURACAO_ICMS", columnNames = {"id_empresa", "ano_mes", "tipo_apuracao", "id_unidade_federativa"}))
public class ApuracaoICMS implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_icms")
    private Long identificador;

    // Part of the unique key; loaded lazily on first access.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // TIMESTAMP keeps both date and time, unlike anoMes, which keeps the date only.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    // Stored as a full DATE inside the unique key, so two Date values in the same month but on
    // different days count as different keys. Callers that mean a month must fix the day
    // themselves.
    @Temporal(TemporalType.DATE)
    @Column(name = "ano_mes")
    private Date anoMes;

    // Part of the unique key, so each distinct code gets its own row for the same company, month
    // and unit.
    @Column(name = "tipo_apuracao")
    private Short tipoApuracao;

    // Every amount here is a nullable Double wrapper: an unset column reads as null, not 0.0, so
    // sums built from these fields need null checks before unboxing.
    @Column(name = "vr_outro_debito")
    private Double vrOutroDebito;

    @Column(name = "vr_estorno_credito")
    private Double vrEstornoCredito;

    @Column(name = "vr_outro_credito")
    private Double vrOutroCredito;

    @Column(name = "vr_estorno_debito")
    private Double vrEstornoDebito;

    @Column(name = "vr_deducoes")
    private Double vrDeducoes;

    @Column(name = "icms_ipi")
    private Short icmsIpi;

    @Column(name = "vr_debito")
    private Double vrDebito;

    @Column(name = "vr_credito")
    private Double vrCredito;

    @Column(name = "saldo_credor")
    private Double saldoCredor;

    @Column(name = "saldo_devedor")
    private Double saldoDevedor;

    @Column(name = "saldo_credor_anterior")
    private Double saldoCredorAnterior;

    // java.sql.Timestamp maps to a timestamp column directly, so it needs no Temporal annotation,
    // unlike the java.util.Date fields.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    // Without Lob or a length, JPA schema generation gives this column the default length of 255
    // characters.
    @Column(name = "observacoes")
    private String observacoes;

    @Column(name = "perc_cred_presumido_frete_st")
    private Double percCredPresumidoFreteST;

    // mappedBy makes AjusteApuracaoIcms.apuracaoIcms the owner of the foreign key, so an item
    // added here keeps its link only if that field also points to this instance. CascadeType.ALL
    // passes persist, merge, remove, refresh and detach on to the items, and orphanRemoval deletes
    // an item's row once it is taken out of this list.
    @OneToMany(mappedBy = "apuracaoIcms", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<AjusteApuracaoIcms> ajustesApuracao;

    // Same ownership rules as ajustesApuracao: the back-reference on ValoresDecAPIcms must be set,
    // and removing an entry from the list deletes its row on flush.
    @OneToMany(mappedBy = "apuracaoIcms", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ValoresDecAPIcms> valoresDeclaratorios;

    // Items follow the parent's lifecycle through the cascade, so removing the parent removes
    // every ItemObrigIcmsRecolher row in this list.
    @OneToMany(mappedBy = "apuracaoIcms", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemObrigIcmsRecolher> itensObrigIcms;

    @Column(name = "deb_especial")
    private Double debEspecial;

    @Column(name = "vr_icms_st_devolucao")
    private Double vrIcmsStDevolucao;

    @Column(name = "vr_ressarcimento_st")
    private Double vrRessarcimentoST;

    // Last column of the unique key; loaded lazily.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_federativa")
    private UnidadeFederativa unidadeFederativa;

    @Column(name = "valor_ajuste_credito")
    private Double valorAjusteCredito;

    @Column(name = "valor_ajuste_debito")
    private Double valorAjusteDebito;

    @Column(name = "saldo_credor_ant_out_sis")
    private Double saldoCredorAntOutSis;

    @Column(name = "valor_icms_recolher")
    private Double valorIcmsRecolher;

    // Here mappedBy names the property apuracaoICMS, with uppercase ICMS. The name is
    // case-sensitive and must match the field in SubApuracaoICMS, whereas the three lists above
    // use apuracaoIcms.
    @OneToMany(mappedBy = "apuracaoICMS", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SubApuracaoICMS> subApuracao;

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

    public Date getAnoMes() {
        return anoMes;
    }

    public void setAnoMes(Date anoMes) {
        this.anoMes = anoMes;
    }

    public Short getTipoApuracao() {
        return tipoApuracao;
    }

    public void setTipoApuracao(Short tipoApuracao) {
        this.tipoApuracao = tipoApuracao;
    }

    public Double getVrOutroDebito() {
        return vrOutroDebito;
    }

    public void setVrOutroDebito(Double vrOutroDebito) {
        this.vrOutroDebito = vrOutroDebito;
    }

    public Double getVrEstornoCredito() {
        return vrEstornoCredito;
    }

    public void setVrEstornoCredito(Double vrEstornoCredito) {
        this.vrEstornoCredito = vrEstornoCredito;
    }

    public Double getVrOutroCredito() {
        return vrOutroCredito;
    }

    public void setVrOutroCredito(Double vrOutroCredito) {
        this.vrOutroCredito = vrOutroCredito;
    }

    public Double getVrEstornoDebito() {
        return vrEstornoDebito;
    }

    public void setVrEstornoDebito(Double vrEstornoDebito) {
        this.vrEstornoDebito = vrEstornoDebito;
    }

    public Double getVrDeducoes() {
        return vrDeducoes;
    }

    public void setVrDeducoes(Double vrDeducoes) {
        this.vrDeducoes = vrDeducoes;
    }

    public Short getIcmsIpi() {
        return icmsIpi;
    }

    public void setIcmsIpi(Short icmsIpi) {
        this.icmsIpi = icmsIpi;
    }

    public Double getVrDebito() {
        return vrDebito;
    }

    public void setVrDebito(Double vrDebito) {
        this.vrDebito = vrDebito;
    }

    public Double getVrCredito() {
        return vrCredito;
    }

    public void setVrCredito(Double vrCredito) {
        this.vrCredito = vrCredito;
    }

    public Double getSaldoCredor() {
        return saldoCredor;
    }

    public void setSaldoCredor(Double saldoCredor) {
        this.saldoCredor = saldoCredor;
    }

    public Double getSaldoDevedor() {
        return saldoDevedor;
    }

    public void setSaldoDevedor(Double saldoDevedor) {
        this.saldoDevedor = saldoDevedor;
    }

    public Double getSaldoCredorAnterior() {
        return saldoCredorAnterior;
    }

    public void setSaldoCredorAnterior(Double saldoCredorAnterior) {
        this.saldoCredorAnterior = saldoCredorAnterior;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    public Double getPercCredPresumidoFreteST() {
        return percCredPresumidoFreteST;
    }

    public void setPercCredPresumidoFreteST(Double percCredPresumidoFreteST) {
        this.percCredPresumidoFreteST = percCredPresumidoFreteST;
    }

    // Returns the live list held by the entity, so adding or removing elements on it changes what
    // cascade and orphan removal act on. On a new instance it is null until a list is set.
    public List<AjusteApuracaoIcms> getAjustesApuracao() {
        return ajustesApuracao;
    }

    public void setAjustesApuracao(List<AjusteApuracaoIcms> ajustesApuracao) {
        this.ajustesApuracao = ajustesApuracao;
    }

    public List<ValoresDecAPIcms> getValoresDeclaratorios() {
        return valoresDeclaratorios;
    }

    public void setValoresDeclaratorios(List<ValoresDecAPIcms> valoresDeclaratorios) {
        this.valoresDeclaratorios = valoresDeclaratorios;
    }

    public List<ItemObrigIcmsRecolher> getItensObrigIcms() {
        return itensObrigIcms;
    }

    public void setItensObrigIcms(List<ItemObrigIcmsRecolher> itensObrigIcms) {
        this.itensObrigIcms = itensObrigIcms;
    }

    public Double getDebEspecial() {
        return debEspecial;
    }

    public void setDebEspecial(Double debEspecial) {
        this.debEspecial = debEspecial;
    }

    public Double getVrIcmsStDevolucao() {
        return vrIcmsStDevolucao;
    }

    public void setVrIcmsStDevolucao(Double vrIcmsStDevolucao) {
        this.vrIcmsStDevolucao = vrIcmsStDevolucao;
    }

    public Double getVrRessarcimentoST() {
        return vrRessarcimentoST;
    }

    public void setVrRessarcimentoST(Double vrRessarcimentoST) {
        this.vrRessarcimentoST = vrRessarcimentoST;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public Double getValorAjusteCredito() {
        return valorAjusteCredito;
    }

    public void setValorAjusteCredito(Double valorAjusteCredito) {
        this.valorAjusteCredito = valorAjusteCredito;
    }

    public Double getValorAjusteDebito() {
        return valorAjusteDebito;
    }

    public void setValorAjusteDebito(Double valorAjusteDebito) {
        this.valorAjusteDebito = valorAjusteDebito;
    }

    public Double getSaldoCredorAntOutSis() {
        return saldoCredorAntOutSis;
    }

    public void setSaldoCredorAntOutSis(Double saldoCredorAntOutSis) {
        this.saldoCredorAntOutSis = saldoCredorAntOutSis;
    }

    public Double getValorIcmsRecolher() {
        return valorIcmsRecolher;
    }

    public void setValorIcmsRecolher(Double valorIcmsRecolher) {
        this.valorIcmsRecolher = valorIcmsRecolher;
    }

    public List<SubApuracaoICMS> getSubApuracao() {
        return subApuracao;
    }

    public void setSubApuracao(List<SubApuracaoICMS> subApuracao) {
        this.subApuracao = subApuracao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoICMS)) {
            return false;
        }
        // A loaded row and a lazy reference to it compare equal by id. Two new instances compare
        // unequal even when every column matches, because both ids are null.
        return identificador != null && identificador.equals(((ApuracaoICMS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null and changes once persist assigns an id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
