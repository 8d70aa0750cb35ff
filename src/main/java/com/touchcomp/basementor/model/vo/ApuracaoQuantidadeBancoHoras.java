/*
 * Maps a row of apuracao_quantidade_banco_horas as a JPA entity with a generated id and a lazy
 * link to a Colaborador.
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
@Table(name = "apuracao_quantidade_banco_horas")
public class ApuracaoQuantidadeBancoHoras implements Serializable {

    /**
     * Column id_apuracao_quantid_banco_horas is the field's natural column name shortened to 31
     * characters.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_quantid_banco_horas")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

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
        if (!(obj instanceof ApuracaoQuantidadeBancoHoras)) {
            return false;
        }
        // The same-id rule applies, so an unsaved row equals only itself.
        return identificador != null && identificador.equals(((ApuracaoQuantidadeBancoHoras) obj).getIdentificador());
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
