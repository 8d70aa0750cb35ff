/*
 * Maps table ajuste_apuracao_icms: each row joins an ApuracaoICMS and a TipoAjusteApIcms through
 * lazy foreign keys and carries one Double valorAjuste. Equality, hash and text form depend only
 * on the generated identificador.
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
@Table(name = "ajuste_apuracao_icms")
public class AjusteApuracaoIcms implements Serializable {

    /**
     * Many rows may point at the same ApuracaoICMS; no cascade is set, so the ApuracaoICMS must be
     * persisted first and is never removed along with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_icms")
    private ApuracaoICMS apuracaoIcms;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_ajuste_ap_icms")
    private TipoAjusteApIcms tipoAjusteApIcms;

    /**
     * Boxed Double, so a null is stored as a null column and must be checked before arithmetic; no
     * rounding or sign rule is applied here.
     */
    @Column(name = "valor_ajuste")
    private Double valorAjuste;

    @Id
    @GeneratedValue
    @Column(name = "id_ajuste_apuracao_icms")
    private Long identificador;

    public ApuracaoICMS getApuracaoIcms() {
        return apuracaoIcms;
    }

    public void setApuracaoIcms(ApuracaoICMS apuracaoIcms) {
        this.apuracaoIcms = apuracaoIcms;
    }

    public TipoAjusteApIcms getTipoAjusteApIcms() {
        return tipoAjusteApIcms;
    }

    public void setTipoAjusteApIcms(TipoAjusteApIcms tipoAjusteApIcms) {
        this.tipoAjusteApIcms = tipoAjusteApIcms;
    }

    public Double getValorAjuste() {
        return valorAjuste;
    }

    public void setValorAjuste(Double valorAjuste) {
        this.valorAjuste = valorAjuste;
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
        if (!(obj instanceof AjusteApuracaoIcms)) {
            return false;
        }
        // Rows with the same key are equal whatever their valorAjuste or links; a null key equals
        // only the same reference.
        return identificador != null && identificador.equals(((AjusteApuracaoIcms) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
