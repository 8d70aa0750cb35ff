/*
 * Maps opcoes_contabeis_gnre to an entity that holds a list of OpcoesContabeisGNREUF rows, each
 * tied to a UnidadeFederativa, together with an Integer contabilizar value and a back link to an
 * OpcoesContabeisFiscal. Child rows are saved, merged and deleted along with this one. The
 * database parent of a child is set by the child's own reference field, not by this list.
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
@Table(name = "opcoes_contabeis_gnre")
public class OpcoesContabeisGNRE implements Serializable {

    /**
     * mappedBy makes OpcoesContabeisGNREUF.opcoesContabeisGNRE the owner of the foreign key, so a
     * child added here without that field set gets no id_opcoes_contabeis_gnre written.
     * orphanRemoval deletes a child once it is taken out of the list. On a new instance the field
     * is null until a list is set.
     */
    @OneToMany(mappedBy = "opcoesContabeisGNRE", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OpcoesContabeisGNREUF> opcoesContabeisGnreUf;

    @Column(name = "contabilizar")
    private Integer contabilizar;

    /**
     * This column is separate from the one OpcoesContabeisFiscal holds for this record. Neither
     * side is mappedBy the other, so each column is written only from its own field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_contabeis_fiscal")
    private OpcoesContabeisFiscal opcoesContabeisFiscal;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_contabeis_gnre")
    private Long identificador;

    public List<OpcoesContabeisGNREUF> getOpcoesContabeisGnreUf() {
        return opcoesContabeisGnreUf;
    }

    public void setOpcoesContabeisGnreUf(List<OpcoesContabeisGNREUF> opcoesContabeisGnreUf) {
        this.opcoesContabeisGnreUf = opcoesContabeisGnreUf;
    }

    public Integer getContabilizar() {
        return contabilizar;
    }

    public void setContabilizar(Integer contabilizar) {
        this.contabilizar = contabilizar;
    }

    public OpcoesContabeisFiscal getOpcoesContabeisFiscal() {
        return opcoesContabeisFiscal;
    }

    public void setOpcoesContabeisFiscal(OpcoesContabeisFiscal opcoesContabeisFiscal) {
        this.opcoesContabeisFiscal = opcoesContabeisFiscal;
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
        if (!(obj instanceof OpcoesContabeisGNRE)) {
            return false;
        }
        return identificador != null && identificador.equals(((OpcoesContabeisGNRE) obj).getIdentificador());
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
