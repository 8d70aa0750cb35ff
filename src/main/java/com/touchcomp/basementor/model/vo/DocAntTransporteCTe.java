/*
 * Persistent record holding one key string plus lazy links to a ConjuntoTransportador and an
 * EmissorDocAntCTe, mapped to table doc_ant_transporte_c_te. Identity rests solely on the
 * generated identificador. equals, hashCode and toString all read it, so their results change once
 * the row is saved. The itemCteDocAnt list lives only in memory.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "doc_ant_transporte_c_te")
public class DocAntTransporteCTe implements Serializable {

    /**
     * Stored as-is in chave_c_te with no length or format check here, so any validation has to
     * happen before setChaveCTe is called.
     */
    @Column(name = "chave_c_te")
    private String chaveCTe;

    /**
     * Lazy many-to-one, so the ConjuntoTransportador is fetched on first access, which needs an
     * open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conjunto_transportador")
    private ConjuntoTransportador conjuntoTransportador;

    /**
     * Excluded from persistence, so its contents are lost when the entity is reloaded. It starts
     * as an empty untyped ArrayList, but the setter can replace it with null.
     */
    @Transient
    private List itemCteDocAnt = new ArrayList();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_emissor_doc_ant_c_te")
    private EmissorDocAntCTe emissorDocAntCTe;

    /**
     * Filled in by the persistence provider on persist and null until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_doc_ant_transporte_c_te")
    private Long identificador;

    public String getChaveCTe() {
        return chaveCTe;
    }

    public void setChaveCTe(String chaveCTe) {
        this.chaveCTe = chaveCTe;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public List getItemCteDocAnt() {
        return itemCteDocAnt;
    }

    public void setItemCteDocAnt(List itemCteDocAnt) {
        this.itemCteDocAnt = itemCteDocAnt;
    }

    public EmissorDocAntCTe getEmissorDocAntCTe() {
        return emissorDocAntCTe;
    }

    public void setEmissorDocAntCTe(EmissorDocAntCTe emissorDocAntCTe) {
        this.emissorDocAntCTe = emissorDocAntCTe;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two unsaved objects (null id) match only when they are the same reference. Otherwise ids are
     * compared, reading the other side through its getter so that an overriding subclass still
     * answers with its id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocAntTransporteCTe)) {
            return false;
        }
        return identificador != null && identificador.equals(((DocAntTransporteCTe) obj).getIdentificador());
    }

    /**
     * Kept consistent with equals: 0 while identificador is null, then the Long's hash, so the
     * value changes once an id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives the id as text; for example, 15 becomes "15" and an unsaved object gives "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
