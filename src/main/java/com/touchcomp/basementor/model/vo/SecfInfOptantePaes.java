/*
 * Records a gross revenue amount for a period in secf_inf_optante_paes, each row tied lazily to a
 * SpedEcf through id_sped_ecf. Equality and hash use only the generated key. There is no toString
 * override, so Object's default applies.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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

@Entity
@Table(name = "secf_inf_optante_paes")
public class SecfInfOptantePaes implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_secf_inf_optante_paes")
    private Long identificador;

    /**
     * Many rows can reference one SpedEcf; it is fetched on first access, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    /**
     * Mapped as DATE, so the stored period keeps day, month and year but drops the time.
     */
    @Column(name = "periodo")
    @Temporal(TemporalType.DATE)
    private Date periodo;

    /**
     * Has no default value, so it stays null until set.
     */
    @Column(name = "valor_receita_bruta")
    private Double valorReceitaBruta;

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

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Double getValorReceitaBruta() {
        return valorReceitaBruta;
    }

    public void setValorReceitaBruta(Double valorReceitaBruta) {
        this.valorReceitaBruta = valorReceitaBruta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfInfOptantePaes)) {
            return false;
        }
        // Reads the other key through getIdentificador, so a proxied instance still yields its
        // key; a null key on this side makes the result false.
        return identificador != null && identificador.equals(((SecfInfOptantePaes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

}
