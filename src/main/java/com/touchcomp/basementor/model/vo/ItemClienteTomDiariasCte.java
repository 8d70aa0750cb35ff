/*
 * Persists a row that joins a DiariasCte and a Cte through two lazy many-to-one foreign keys, with
 * identity taken from the generated key.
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
@Table(name = "item_cliente_tom_diarias_cte")
public class ItemClienteTomDiariasCte implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_diarias_cte")
    private DiariasCte diariasCte;

    /**
     * Foreign key id_cte_gerado; it may be null, since optional is not turned off.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte_gerado")
    private Cte cteGerado;

    /**
     * The provider assigns this on persist; until then, equals and hashCode treat the instance as
     * unsaved.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_cliente_tom_diarias_cte")
    private Long identificador;

    public DiariasCte getDiariasCte() {
        return diariasCte;
    }

    public void setDiariasCte(DiariasCte diariasCte) {
        this.diariasCte = diariasCte;
    }

    public Cte getCteGerado() {
        return cteGerado;
    }

    public void setCteGerado(Cte cteGerado) {
        this.cteGerado = cteGerado;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Compares by key only, so two rows pointing at the same DiariasCte and Cte are still
     * different items when their keys differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemClienteTomDiariasCte)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemClienteTomDiariasCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf turns a null key into "null" rather than throwing.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
