/*
 * Maps tipo_ajuste_ap_icms rows to an entity with two Short codes, tipo and utilizacao, and a
 * generated key; rows are identified only by identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tipo_ajuste_ap_icms")
public class TipoAjusteApIcms implements Serializable {

    /**
     * Any short or null is accepted here and for utilizacao alike; no range or combination of the
     * two codes is enforced.
     */
    @Column(name = "tipo")
    private Short tipo;

    @Column(name = "utilizacao")
    private Short utilizacao;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_ajuste_ap_icms")
    private Long identificador;

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public Short getUtilizacao() {
        return utilizacao;
    }

    public void setUtilizacao(Short utilizacao) {
        this.utilizacao = utilizacao;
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
        if (!(obj instanceof TipoAjusteApIcms)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoAjusteApIcms) obj).getIdentificador());
    }

    /**
     * Returns 0 while the id is null and the Long hash afterwards, so a new instance's hash
     * changes once it is saved.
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
