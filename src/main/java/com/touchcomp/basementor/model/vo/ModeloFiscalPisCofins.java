/*
 * Holds one named PIS/COFINS configuration in table modelo_fiscal_pis_cofins. For each of the two
 * it keeps a normal and an ST calcular switch and rate, plus two shared rate-type codes. It also
 * has an update timestamp and lazy links to an IncidenciaPisCofins and a NaturezaBCCredito. The
 * entity only stores values: no method combines a switch with its rate or checks a range. Equality
 * and hashing use only the generated key, while toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "modelo_fiscal_pis_cofins")
public class ModeloFiscalPisCofins implements Serializable {

    /**
     * Short with no default, so a new instance holds null until a caller sets it.
     */
    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Another unchecked Short code. A null value is written as SQL NULL.
     */
    @Column(name = "entrada_saida")
    private Short entradaSaida;

    @Id
    @GeneratedValue
    @Column(name = "id_modelo_fiscal_pis_cofins")
    private Long identificador;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    /**
     * The calcular* columns are Shorts read back unchanged. None of the rate getters consults
     * them.
     */
    @Column(name = "calcular_pis_normal")
    private Short calcularPisNormal;

    /**
     * One rate-type code whose name covers both PIS and COFINS. The entity has no separate COFINS
     * rate-type column, only this one and its ST counterpart below.
     */
    @Column(name = "tipo_aliquota_pis_cofins")
    private Short tipoAliquotaPisCofins;

    /**
     * Boxed Double, so an unset rate is null rather than 0.0. Unboxing it without a null check
     * throws NullPointerException.
     */
    @Column(name = "aliquota_pis")
    private Double aliquotaPis;

    @Column(name = "calcular_pis_st")
    private Short calcularPisSt;

    @Column(name = "tipo_aliquota_pis_cofins_st")
    private Short tipoAliquotaPisCofinsSt;

    @Column(name = "aliquota_pis_st")
    private Double aliquotaPisSt;

    @Column(name = "calcular_cofins_normal")
    private Short calcularCofinsNormal;

    @Column(name = "aliquota_cofins")
    private Double aliquotaCofins;

    @Column(name = "calcular_cofins_st")
    private Short calcularCofinsSt;

    @Column(name = "aliquota_cofins_st")
    private Double aliquotaCofinsSt;

    /**
     * Lazy many-to-one owned here through id_natureza_bc_credito. It is null when that column is
     * empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_bc_credito")
    private NaturezaBCCredito naturezaBCCredito;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public Short getCalcularPisNormal() {
        return calcularPisNormal;
    }

    public void setCalcularPisNormal(Short calcularPisNormal) {
        this.calcularPisNormal = calcularPisNormal;
    }

    public Short getTipoAliquotaPisCofins() {
        return tipoAliquotaPisCofins;
    }

    public void setTipoAliquotaPisCofins(Short tipoAliquotaPisCofins) {
        this.tipoAliquotaPisCofins = tipoAliquotaPisCofins;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public Short getCalcularPisSt() {
        return calcularPisSt;
    }

    public void setCalcularPisSt(Short calcularPisSt) {
        this.calcularPisSt = calcularPisSt;
    }

    public Short getTipoAliquotaPisCofinsSt() {
        return tipoAliquotaPisCofinsSt;
    }

    public void setTipoAliquotaPisCofinsSt(Short tipoAliquotaPisCofinsSt) {
        this.tipoAliquotaPisCofinsSt = tipoAliquotaPisCofinsSt;
    }

    public Double getAliquotaPisSt() {
        return aliquotaPisSt;
    }

    public void setAliquotaPisSt(Double aliquotaPisSt) {
        this.aliquotaPisSt = aliquotaPisSt;
    }

    public Short getCalcularCofinsNormal() {
        return calcularCofinsNormal;
    }

    public void setCalcularCofinsNormal(Short calcularCofinsNormal) {
        this.calcularCofinsNormal = calcularCofinsNormal;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Short getCalcularCofinsSt() {
        return calcularCofinsSt;
    }

    public void setCalcularCofinsSt(Short calcularCofinsSt) {
        this.calcularCofinsSt = calcularCofinsSt;
    }

    public Double getAliquotaCofinsSt() {
        return aliquotaCofinsSt;
    }

    public void setAliquotaCofinsSt(Double aliquotaCofinsSt) {
        this.aliquotaCofinsSt = aliquotaCofinsSt;
    }

    public NaturezaBCCredito getNaturezaBCCredito() {
        return naturezaBCCredito;
    }

    public void setNaturezaBCCredito(NaturezaBCCredito naturezaBCCredito) {
        this.naturezaBCCredito = naturezaBCCredito;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Short entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloFiscalPisCofins)) {
            return false;
        }
        // Same key-only rule as the other entities here: an unsaved instance equals only itself.
        return identificador != null && identificador.equals(((ModeloFiscalPisCofins) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns an empty string rather than "null" when no description is set. This differs from
        // the key-based toString of most entities in this package.
        return descricao == null ? "" : descricao;
    }
}
