/*
 * Persists one de_para_natureza_op_pc row pairing a grupoConta text with a lazily fetched
 * PlanoContaSped; identity, hash and text form come only from the generated key.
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
@Table(name = "de_para_natureza_op_pc")
public class DeParaNaturezaOpPC implements Serializable {

    /**
     * Plain text with no format enforced here; any value, null included, is stored as given.
     */
    @Column(name = "grupo_conta")
    private String grupoConta;

    /**
     * Foreign key id_plano_conta_sped held in this table, so many rows may point at the same
     * PlanoContaSped.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_sped")
    private PlanoContaSped planoContaSped;

    @Id
    @GeneratedValue
    @Column(name = "id_de_para_natureza_op_pc")
    private Long identificador;

    public String getGrupoConta() {
        return grupoConta;
    }

    public void setGrupoConta(String grupoConta) {
        this.grupoConta = grupoConta;
    }

    public PlanoContaSped getPlanoContaSped() {
        return planoContaSped;
    }

    public void setPlanoContaSped(PlanoContaSped planoContaSped) {
        this.planoContaSped = planoContaSped;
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
        if (!(obj instanceof DeParaNaturezaOpPC)) {
            return false;
        }
        // A null key leaves the instance equal only to itself; otherwise any instance carrying the
        // same key matches.
        return identificador != null && identificador.equals(((DeParaNaturezaOpPC) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null key, so the hash changes once the key is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or null for an unsaved row since String.valueOf renders a null Long that
        // way; a row with key 7 prints 7.
        return String.valueOf(identificador);
    }
}
