/*
 * Maps a row of apuracao_cofins_m510, the second child list of ApuracaoCofinsM500, holding only
 * its generated id and the parent link.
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
@Table(name = "apuracao_cofins_m510")
public class ApuracaoCofinsM510 implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_cofins_m500")
    private ApuracaoCofinsM500 apuracaoCofinsM500;

    /**
     * Null until the provider assigns it on persist, with the default generation strategy; equals,
     * hashCode and toString all read it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_cofins_m510")
    private Long identificador;

    public ApuracaoCofinsM500 getApuracaoCofinsM500() {
        return apuracaoCofinsM500;
    }

    public void setApuracaoCofinsM500(ApuracaoCofinsM500 apuracaoCofinsM500) {
        this.apuracaoCofinsM500 = apuracaoCofinsM500;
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
        if (!(obj instanceof ApuracaoCofinsM510)) {
            return false;
        }
        return identificador != null && identificador.equals(((ApuracaoCofinsM510) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id and the Long hash otherwise, so id 42 hashes to
        // 42; the value changes once an unsaved row is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints just the id, or the text null for an unsaved row.
        return String.valueOf(identificador);
    }
}
