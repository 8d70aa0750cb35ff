/*
 * Maps one row of opcoes_cont_transp as a JPA entity that links a GrupoEmpresa to an
 * OpcoesContTranspFatura and keeps a last-update Timestamp. Both links load lazily. Only the
 * OpcoesContTranspFatura link cascades entity operations, so persisting, merging or removing this
 * row carries that linked row along. Equality, hashing and the string form depend only on the
 * generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "opcoes_cont_transp")
public class OpcoesContTransp implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_cont_transp")
    private Long identificador;

    /**
     * CascadeType.ALL on this many-to-one means a remove of this row is also applied to the
     * OpcoesContTranspFatura it points to, not just to the foreign key.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_opcoes_cont_transp_fatura")
    private OpcoesContTranspFatura opcoesContTranspFatura;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public OpcoesContTranspFatura getOpcoesContTranspFatura() {
        return opcoesContTranspFatura;
    }

    /**
     * Writes only this side's column, id_opcoes_cont_transp_fatura. The fatura's own
     * opcoesContTransp field maps a separate column and is left as it was.
     */
    public void setOpcoesContTranspFatura(OpcoesContTranspFatura opcoesContTranspFatura) {
        this.opcoesContTranspFatura = opcoesContTranspFatura;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesContTransp)) {
            return false;
        }
        // Equal only when both ids are non-null and the same. Two unsaved instances with null ids
        // differ unless they are the same object, and a subclass instance with the same id counts
        // as equal.
        return identificador != null && identificador.equals(((OpcoesContTransp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id and Long's hash otherwise (id 7 gives 7), so the
        // value changes once an id is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields just the id, such as "42", or the text "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
