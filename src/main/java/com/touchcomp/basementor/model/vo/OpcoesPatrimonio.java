/*
 * Maps the opcoes_patrimonio table as a JPA entity. It holds settings as a Short flag, two ICMS
 * incidence strings, credit and debit PlanoConta references for PIS and for COFINS, and a
 * HistoricoPadrao for each of those two taxes. Every reference is a lazy many-to-one link in its
 * own column. The class only stores values through getters and setters and derives none of them.
 * Identity follows the generated identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "opcoes_patrimonio")
public class OpcoesPatrimonio implements Serializable {

    /**
     * The column name is cut to 31 characters and ends in "_ci", while the field spells out Ciap.
     * The value is a nullable Short, so check for null before unboxing.
     */
    @Column(name = "hab_rec_ciap_bem_depreciacao_ci")
    private Short habRecCiapBemDepreciacaoCiap;

    /**
     * Free text with no declared length, so schema generation would use the JPA default of 255.
     * Nothing here checks its contents.
     */
    @Column(name = "incidencia_icms_totais")
    private String incidenciaIcmsTotais;

    /**
     * Stored separately from incidenciaIcmsTotais, and likewise left unparsed in this class.
     */
    @Column(name = "incidencia_icms_trib")
    private String incidenciaIcmsTrib;

    /**
     * This is one of four PlanoConta references held in separate columns: credit and debit for
     * PIS, then credit and debit for COFINS. Each can point to any PlanoConta row, the same row
     * included.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_pis_cred")
    private PlanoConta planoContaPisCred;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_pis_deb")
    private PlanoConta planoContaPisDeb;

    /**
     * Two HistoricoPadrao references, one for PIS and one for COFINS, each in its own column and
     * loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_historico_pis")
    private HistoricoPadrao historicoPis;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_historico_cofins")
    private HistoricoPadrao historicoCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_cofins_cred")
    private PlanoConta planoContaCofinsCred;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_cofins_deb")
    private PlanoConta planoContaCofinsDeb;

    /**
     * Declared after the other fields, which has no effect on the mapping. It is null until
     * persist assigns it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_patrimonio")
    private Long identificador;

    public Short getHabRecCiapBemDepreciacaoCiap() {
        return habRecCiapBemDepreciacaoCiap;
    }

    public void setHabRecCiapBemDepreciacaoCiap(Short habRecCiapBemDepreciacaoCiap) {
        this.habRecCiapBemDepreciacaoCiap = habRecCiapBemDepreciacaoCiap;
    }

    public String getIncidenciaIcmsTotais() {
        return incidenciaIcmsTotais;
    }

    public void setIncidenciaIcmsTotais(String incidenciaIcmsTotais) {
        this.incidenciaIcmsTotais = incidenciaIcmsTotais;
    }

    public String getIncidenciaIcmsTrib() {
        return incidenciaIcmsTrib;
    }

    public void setIncidenciaIcmsTrib(String incidenciaIcmsTrib) {
        this.incidenciaIcmsTrib = incidenciaIcmsTrib;
    }

    public PlanoConta getPlanoContaPisCred() {
        return planoContaPisCred;
    }

    public void setPlanoContaPisCred(PlanoConta planoContaPisCred) {
        this.planoContaPisCred = planoContaPisCred;
    }

    public PlanoConta getPlanoContaPisDeb() {
        return planoContaPisDeb;
    }

    public void setPlanoContaPisDeb(PlanoConta planoContaPisDeb) {
        this.planoContaPisDeb = planoContaPisDeb;
    }

    public HistoricoPadrao getHistoricoPis() {
        return historicoPis;
    }

    public void setHistoricoPis(HistoricoPadrao historicoPis) {
        this.historicoPis = historicoPis;
    }

    public HistoricoPadrao getHistoricoCofins() {
        return historicoCofins;
    }

    public void setHistoricoCofins(HistoricoPadrao historicoCofins) {
        this.historicoCofins = historicoCofins;
    }

    public PlanoConta getPlanoContaCofinsCred() {
        return planoContaCofinsCred;
    }

    public void setPlanoContaCofinsCred(PlanoConta planoContaCofinsCred) {
        this.planoContaCofinsCred = planoContaCofinsCred;
    }

    public PlanoConta getPlanoContaCofinsDeb() {
        return planoContaCofinsDeb;
    }

    public void setPlanoContaCofinsDeb(PlanoConta planoContaCofinsDeb) {
        this.planoContaCofinsDeb = planoContaCofinsDeb;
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
        if (!(obj instanceof OpcoesPatrimonio)) {
            return false;
        }
        // Compares only ids: two unsaved instances are never equal unless they are the same
        // object, and ids 3 and 3 always match.
        return identificador != null && identificador.equals(((OpcoesPatrimonio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null id, so the hash changes when persisting assigns
        // one.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf prints an unsaved instance as "null" and one with id 3 as "3".
        return String.valueOf(identificador);
    }
}
