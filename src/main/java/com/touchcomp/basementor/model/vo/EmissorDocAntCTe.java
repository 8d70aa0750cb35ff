/*
 * Maps emissor_doc_ant_c_te, linking a Cte and a Pessoa to two lists of earlier transport
 * documents. DocAntTransporteCTRC rows are reached through a join table, while DocAntTransporteCTe
 * rows each point back to this entity and are saved and deleted with it. Equality, hash and
 * toString use only the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "emissor_doc_ant_c_te")
public class EmissorDocAntCTe implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte")
    private Cte cte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Join-table rows pair id_emissor_doc_ant_c_te with id_doc_ant_transporte_ctrc_r, and nothing
     * cascades. The field starts as null, so a new instance needs setDocAnteriorCTRC before
     * elements can be added through the getter.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "emissor_doc_ant_doc_anterior_ct", joinColumns = @JoinColumn(name = "id_emissor_doc_ant_c_te"), inverseJoinColumns = @JoinColumn(name = "id_doc_ant_transporte_ctrc_r"))
    private List<DocAntTransporteCTRC> docAnteriorCTRC;

    /**
     * The child's emissorDocAntCTe field owns the foreign key, so an element is linked only if
     * that field points to this instance. Cascade ALL persists, merges and removes the children
     * along with this row. orphanRemoval deletes a child once it is taken out of the list.
     */
    @OneToMany(mappedBy = "emissorDocAntCTe", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DocAntTransporteCTe> docAnteriorCTe = new ArrayList<>();

    @Id
    @GeneratedValue
    @Column(name = "id_emissor_doc_ant_c_te")
    private Long identificador;

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public List<DocAntTransporteCTRC> getDocAnteriorCTRC() {
        return docAnteriorCTRC;
    }

    public void setDocAnteriorCTRC(List<DocAntTransporteCTRC> docAnteriorCTRC) {
        this.docAnteriorCTRC = docAnteriorCTRC;
    }

    public List<DocAntTransporteCTe> getDocAnteriorCTe() {
        return docAnteriorCTe;
    }

    public void setDocAnteriorCTe(List<DocAntTransporteCTe> docAnteriorCTe) {
        this.docAnteriorCTe = docAnteriorCTe;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * An unsaved instance (null identificador) equals only itself; otherwise the ids must match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmissorDocAntCTe)) {
            return false;
        }
        return identificador != null && identificador.equals(((EmissorDocAntCTe) obj).getIdentificador());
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
