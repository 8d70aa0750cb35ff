/*
 * Maps a row of apuracao_cofins_m610, a middle level: it hangs under one ApuracaoCofinsM600 and
 * owns a list of ApuracaoCofinsM620 rows. Cascade from the M600 reaches this row and, through the
 * list here, its M620 rows, so a delete at the top removes all three levels.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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

@Entity
@Table(name = "apuracao_cofins_m610")
public class ApuracaoCofinsM610 implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_cofins_m600")
    private ApuracaoCofinsM600 apuracaoCofinsM600;

    /**
     * The M620 side holds id_apuracao_cofins_m610, so new entries need
     * setApuracaoCofinsM610(this); removing one from this list deletes its row.
     */
    @OneToMany(mappedBy = "apuracaoCofinsM610", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoCofinsM620> apuracaoCofinsM620;

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_cofins_m610")
    private Long identificador;

    public ApuracaoCofinsM600 getApuracaoCofinsM600() {
        return apuracaoCofinsM600;
    }

    public void setApuracaoCofinsM600(ApuracaoCofinsM600 apuracaoCofinsM600) {
        this.apuracaoCofinsM600 = apuracaoCofinsM600;
    }

    public List<ApuracaoCofinsM620> getApuracaoCofinsM620() {
        return apuracaoCofinsM620;
    }

    public void setApuracaoCofinsM620(List<ApuracaoCofinsM620> apuracaoCofinsM620) {
        this.apuracaoCofinsM620 = apuracaoCofinsM620;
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
        if (!(obj instanceof ApuracaoCofinsM610)) {
            return false;
        }
        // Equality rests on the id alone: two unsaved rows are never equal to each other, while
        // two copies loaded with id 3 are, and the other's id comes from its getter so lazy
        // proxies compare by their real id.
        return identificador != null && identificador.equals(((ApuracaoCofinsM610) obj).getIdentificador());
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
