/*
 * Maps the ent_responsavel_pc_sped table: a generated key, a Short flag column utiliza_ecd and a
 * text code. Equality is tied to the key and display is tied to the code.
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
@Table(name = "ent_responsavel_pc_sped")
public class EntResponsavelPCSped implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_ent_responsavel_pc_sped")
    private Long identificador;

    /**
     * A nullable Short, so an unset value stays null rather than taking a default.
     */
    @Column(name = "utiliza_ecd")
    private Short utilizaECD;

    @Column(name = "codigo_responsavel")
    private String codigoResponsavel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getUtilizaECD() {
        return utilizaECD;
    }

    public void setUtilizaECD(Short utilizaECD) {
        this.utilizaECD = utilizaECD;
    }

    public String getCodigoResponsavel() {
        return codigoResponsavel;
    }

    public void setCodigoResponsavel(String codigoResponsavel) {
        this.codigoResponsavel = codigoResponsavel;
    }

    /**
     * Equal only to itself or to another instance with the same non-null identificador; the code
     * plays no part.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EntResponsavelPCSped)) {
            return false;
        }
        return identificador != null && identificador.equals(((EntResponsavelPCSped) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Unlike equality, this shows codigoResponsavel, and String.valueOf turns a null code into the
     * text "null".
     */
    @Override
    public String toString() {
        return String.valueOf(codigoResponsavel);
    }
}
