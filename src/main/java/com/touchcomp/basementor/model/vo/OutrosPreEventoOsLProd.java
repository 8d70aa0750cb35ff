/*
 * Maps a row of outros_pre_evento_os_l_prod that pairs two PreEventoOsLinhaProducao records
 * through two separate foreign keys, so one record can be linked to others through rows of this
 * table.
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
@Table(name = "outros_pre_evento_os_l_prod")
public class OutrosPreEventoOsLProd implements Serializable {

    /**
     * First reference, stored in id_pre_evento_os_linha_producao and loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pre_evento_os_linha_producao")
    private PreEventoOsLinhaProducao preEventoOsLinhaProducao;

    /**
     * Second reference to the same entity type, but through id_pre_evento_os_linha_prod_out.
     * Nothing here stops it from naming the same record as the first reference, or keeps the pair
     * unique.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pre_evento_os_linha_prod_out")
    private PreEventoOsLinhaProducao preEventoOsLinhaProdOut;

    @Id
    @GeneratedValue
    @Column(name = "id_outros_pre_evento_os_l_prod")
    private Long identificador;

    public PreEventoOsLinhaProducao getPreEventoOsLinhaProducao() {
        return preEventoOsLinhaProducao;
    }

    public void setPreEventoOsLinhaProducao(PreEventoOsLinhaProducao preEventoOsLinhaProducao) {
        this.preEventoOsLinhaProducao = preEventoOsLinhaProducao;
    }

    public PreEventoOsLinhaProducao getPreEventoOsLinhaProdOut() {
        return preEventoOsLinhaProdOut;
    }

    public void setPreEventoOsLinhaProdOut(PreEventoOsLinhaProducao preEventoOsLinhaProdOut) {
        this.preEventoOsLinhaProdOut = preEventoOsLinhaProdOut;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Identity is the generated key only. Two rows with the same pair of references are different
     * objects unless their identificador matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OutrosPreEventoOsLProd)) {
            return false;
        }
        return identificador != null && identificador.equals(((OutrosPreEventoOsLProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * The key as text, which is "null" before the first save.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
