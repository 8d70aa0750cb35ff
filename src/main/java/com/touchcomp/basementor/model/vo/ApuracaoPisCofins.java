/*
 * Maps apuracao_pis_cofins: a period, a GrupoEmpresa, an IndicadorIncidenciaTributaria, two
 * PlanoConta references and two Short flags. It also holds one ApuracaoPis and one ApuracaoCofins
 * row. Those two are joined through many-to-one keys in this table and cascaded with Hibernate's
 * own SAVE_UPDATE, MERGE and DELETE types, not JPA's CascadeType. ApuracaoPis also keeps its own
 * key back to this row, so both ends are set together.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "apuracao_pis_cofins")
public class ApuracaoPisCofins implements Serializable {

    /**
     * Generated on persist and null before that, which decides how equals and hashCode behave.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_pis_cofins")
    private Long identificador;

    /**
     * Keeps both the date and the time. periodo below keeps only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Loaded lazily, with no cascade, so the referenced row must already exist.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indicador_incidencia_tributa")
    private IndicadorIncidenciaTributaria indicadorIncidenciaTributaria;

    /**
     * Only the day is stored. This class does not force it to any particular day of a month.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "periodo")
    private Date periodo;

    /**
     * Stored as a Short code. Its values, like those of apurarRps, get their meaning outside this
     * class.
     */
    @Column(name = "apurar_creditos_regime_nao_cumu")
    private Short apurarCreditosRegimeNaoCumulativo;

    /**
     * planoConta and planoContaCofins point at PlanoConta rows through separate columns. Nothing
     * here stops them from naming the same account.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_cofins")
    private PlanoConta planoContaCofins;

    @Column(name = "apurar_rps")
    private Short apurarRps;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    // the PIS and COFINS parts are made with the assessment, saved and deleted with it
    @ManyToOne(fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE, org.hibernate.annotations.CascadeType.DELETE})
    @JoinColumn(name = "id_apuracao_pis")
    private ApuracaoPis apuracaoPis;

    /**
     * Carries the same cascades as apuracaoPis. Because DELETE sits on a many-to-one, deleting
     * this row also deletes the ApuracaoCofins row. That row must therefore not be referenced from
     * any other ApuracaoPisCofins.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE, org.hibernate.annotations.CascadeType.DELETE})
    @JoinColumn(name = "id_apuracao_cofins")
    private ApuracaoCofins apuracaoCofins;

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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public IndicadorIncidenciaTributaria getIndicadorIncidenciaTributaria() {
        return indicadorIncidenciaTributaria;
    }

    public void setIndicadorIncidenciaTributaria(IndicadorIncidenciaTributaria indicadorIncidenciaTributaria) {
        this.indicadorIncidenciaTributaria = indicadorIncidenciaTributaria;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Short getApurarCreditosRegimeNaoCumulativo() {
        return apurarCreditosRegimeNaoCumulativo;
    }

    public void setApurarCreditosRegimeNaoCumulativo(Short apurarCreditosRegimeNaoCumulativo) {
        this.apurarCreditosRegimeNaoCumulativo = apurarCreditosRegimeNaoCumulativo;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoConta getPlanoContaCofins() {
        return planoContaCofins;
    }

    public void setPlanoContaCofins(PlanoConta planoContaCofins) {
        this.planoContaCofins = planoContaCofins;
    }

    public Short getApurarRps() {
        return apurarRps;
    }

    public void setApurarRps(Short apurarRps) {
        this.apurarRps = apurarRps;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public ApuracaoPis getApuracaoPis() {
        return apuracaoPis;
    }

    public void setApuracaoPis(ApuracaoPis apuracaoPis) {
        this.apuracaoPis = apuracaoPis;
    }

    public ApuracaoCofins getApuracaoCofins() {
        return apuracaoCofins;
    }

    public void setApuracaoCofins(ApuracaoCofins apuracaoCofins) {
        this.apuracaoCofins = apuracaoCofins;
    }

    /**
     * Unsaved instances equal only themselves, and saved ones compare by key read through the
     * getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoPisCofins)) {
            return false;
        }
        return identificador != null && identificador.equals(((ApuracaoPisCofins) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null and the key's hash after the first save, so the
        // value changes at that point.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key, which is "null" before the row is persisted.
        return String.valueOf(identificador);
    }
}
