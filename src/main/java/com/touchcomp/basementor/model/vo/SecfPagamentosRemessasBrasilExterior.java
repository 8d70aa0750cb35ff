/*
 * JPA entity for table secf_pag_rem_br_ext. Each row links lazily to one SpedEcf and one Pais and
 * holds eight monetary amounts as Double. Many rows may share the same SpedEcf or Pais because
 * both links are many-to-one. Every amount starts at 0.0, so a new row saved without setting them
 * writes zeros rather than nulls. equals and hashCode depend only on the generated identificador.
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
@Table(name = "secf_pag_rem_br_ext")
public class SecfPagamentosRemessasBrasilExterior implements Serializable {

    /**
     * Stays null until the provider assigns a value on persist. The generation strategy is the JPA
     * default, so the provider chooses it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_secf_pag_rem_br_ext")
    private Long identificador;

    /**
     * Lazy fetch means the SpedEcf is loaded when it is first accessed, not together with this
     * row. No nullable=false is declared, so the link may be empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    /**
     * Lazy like spedEcf; the Pais row is read only when first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pais")
    private Pais pais;

    /**
     * The 0.0 default covers only instances built with new. Mapping is on fields, so a loaded row
     * whose column is NULL puts null back here. The setter also accepts null, so callers that
     * unbox these amounts still need a null check.
     */
    @Column(name = "valor_serv_assist")
    private Double valorServicosAssistencia = 0.0;

    @Column(name = "valor_serv_sem_assist")
    private Double valorServicosSemAssistencia = 0.0;

    @Column(name = "valor_serv_sem_assist_ext")
    private Double valorServicosSemAssistExterior = 0.0;

    @Column(name = "valor_juros_pf")
    private Double valorJurosPF = 0.0;

    @Column(name = "valor_juros_pj")
    private Double valorJurosPJ = 0.0;

    @Column(name = "valor_demais_juros")
    private Double valorDemaisJuros = 0.0;

    @Column(name = "valor_dividendos_pf")
    private Double valorDividendosPF = 0.0;

    @Column(name = "valor_dividendos_pj")
    private Double valorDividendosPJ = 0.0;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    public Pais getPais() {
        return pais;
    }

    public void setPais(Pais pais) {
        this.pais = pais;
    }

    public Double getValorServicosAssistencia() {
        return valorServicosAssistencia;
    }

    public void setValorServicosAssistencia(Double valorServicosAssistencia) {
        this.valorServicosAssistencia = valorServicosAssistencia;
    }

    public Double getValorServicosSemAssistencia() {
        return valorServicosSemAssistencia;
    }

    public void setValorServicosSemAssistencia(Double valorServicosSemAssistencia) {
        this.valorServicosSemAssistencia = valorServicosSemAssistencia;
    }

    public Double getValorServicosSemAssistExterior() {
        return valorServicosSemAssistExterior;
    }

    public void setValorServicosSemAssistExterior(Double valorServicosSemAssistExterior) {
        this.valorServicosSemAssistExterior = valorServicosSemAssistExterior;
    }

    public Double getValorJurosPF() {
        return valorJurosPF;
    }

    public void setValorJurosPF(Double valorJurosPF) {
        this.valorJurosPF = valorJurosPF;
    }

    public Double getValorJurosPJ() {
        return valorJurosPJ;
    }

    public void setValorJurosPJ(Double valorJurosPJ) {
        this.valorJurosPJ = valorJurosPJ;
    }

    public Double getValorDemaisJuros() {
        return valorDemaisJuros;
    }

    public void setValorDemaisJuros(Double valorDemaisJuros) {
        this.valorDemaisJuros = valorDemaisJuros;
    }

    public Double getValorDividendosPF() {
        return valorDividendosPF;
    }

    public void setValorDividendosPF(Double valorDividendosPF) {
        this.valorDividendosPF = valorDividendosPF;
    }

    public Double getValorDividendosPJ() {
        return valorDividendosPJ;
    }

    public void setValorDividendosPJ(Double valorDividendosPJ) {
        this.valorDividendosPJ = valorDividendosPJ;
    }

    /**
     * Two instances are equal only when both carry the same non-null identificador. For example,
     * ids 7 and 7 give true, while two distinct unsaved objects with null ids give false.
     * instanceof lets subclasses take part.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfPagamentosRemessasBrasilExterior)) {
            return false;
        }
        return identificador != null && identificador.equals(((SecfPagamentosRemessasBrasilExterior) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 while the id is null, then the id's hash once it is assigned. Put
     * instances into hash-based sets or maps only after they have an id, or they stay filed under
     * the old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

}
