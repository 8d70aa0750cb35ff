/*
 * Maps each row of valores_dec_ap_icms to a JPA entity. Its only data is a lazy many-to-one link
 * to an ApuracaoICMS, so several rows can point at one ApuracaoICMS. Identity, hashing and the
 * text form come from the generated identificador.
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
@Table(name = "valores_dec_ap_icms")
public class ValoresDecAPIcms implements Serializable {

    /**
     * Read lazily, so it may arrive as a proxy. The id_apuracao_icms join column name must match
     * the table exactly.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_icms")
    private ApuracaoICMS apuracaoIcms;

    @Id
    @GeneratedValue
    @Column(name = "id_valores_dec_ap_icms")
    private Long identificador;

    public ApuracaoICMS getApuracaoIcms() {
        return apuracaoIcms;
    }

    public void setApuracaoIcms(ApuracaoICMS apuracaoIcms) {
        this.apuracaoIcms = apuracaoIcms;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only for the same non-null id. Two unsaved rows with null ids are equal only if they
     * are the same instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValoresDecAPIcms)) {
            return false;
        }
        return identificador != null && identificador.equals(((ValoresDecAPIcms) obj).getIdentificador());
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
