/*
 * Maps one row of diagnostico_os_ativo_serv_proc to a JPA entity that sits in the middle of a
 * three-level tree: a DiagnosticoOSAtivoServico owns a list of these, and each owns a list of
 * DiagnosticoOSAtivoItens. Persisting, merging or removing this entity carries the same operation
 * down to its items.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "diagnostico_os_ativo_serv_proc")
public class DiagnosticoOSAtivoServProc implements Serializable {

    /**
     * Inverse side of DiagnosticoOSAtivoItens.diagnosticoOSAtivoServProc; removing an item from
     * this list deletes its row, and the list starts empty rather than null for new instances.
     */
    @OneToMany(mappedBy = "diagnosticoOSAtivoServProc", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DiagnosticoOSAtivoItens> itens = new ArrayList<>();

    /**
     * Owning side of DiagnosticoOSAtivoServico.procedimentos, holding the
     * id_diagnostico_os_ativo_serv foreign key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_diagnostico_os_ativo_serv")
    private DiagnosticoOSAtivoServico diagnosticoOSAtivoServ;

    /**
     * Mapped as a large object, so the text is not bound by an ordinary column length.
     */
    @Lob
    @Column(name = "observacao_procedimento")
    private String observacaoProcedimento;

    @Id
    @GeneratedValue
    @Column(name = "id_diagnostico_os_ativo_serv_pr")
    private Long identificador;

    public List<DiagnosticoOSAtivoItens> getItens() {
        return itens;
    }

    public void setItens(List<DiagnosticoOSAtivoItens> itens) {
        this.itens = itens;
    }

    public DiagnosticoOSAtivoServico getDiagnosticoOSAtivoServ() {
        return diagnosticoOSAtivoServ;
    }

    public void setDiagnosticoOSAtivoServ(DiagnosticoOSAtivoServico diagnosticoOSAtivoServ) {
        this.diagnosticoOSAtivoServ = diagnosticoOSAtivoServ;
    }

    public String getObservacaoProcedimento() {
        return observacaoProcedimento;
    }

    public void setObservacaoProcedimento(String observacaoProcedimento) {
        this.observacaoProcedimento = observacaoProcedimento;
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
        if (!(obj instanceof DiagnosticoOSAtivoServProc)) {
            return false;
        }
        // Equality uses only the id, so two objects with different observations but the same id
        // are equal.
        return identificador != null && identificador.equals(((DiagnosticoOSAtivoServProc) obj).getIdentificador());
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
