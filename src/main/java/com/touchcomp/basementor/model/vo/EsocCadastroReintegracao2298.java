/*
 * Maps one row of esoc_cadastro_reintegracao_2298 tied to a Recisao; it is keyed and compared only
 * by its generated identificador.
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
@Table(name = "esoc_cadastro_reintegracao_2298")
public class EsocCadastroReintegracao2298 implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_cadastro_reintegra_2298")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rescisao")
    private Recisao rescisao;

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
        if (!(obj instanceof EsocCadastroReintegracao2298)) {
            return false;
        }
        return identificador != null && identificador.equals(((EsocCadastroReintegracao2298) obj).getIdentificador());
    }

    /**
     * Yields 0 while identificador is null and the Long's hash once it is set, which keeps it
     * consistent with equals, since equals also looks only at identificador.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
