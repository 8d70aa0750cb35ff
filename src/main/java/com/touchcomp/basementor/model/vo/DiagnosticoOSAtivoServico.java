/*
 * Maps one row of diagnostico_os_ativo_servico to a JPA entity at the top of a tree of procedures
 * and their items, linked to a DiagnosticoOSAtivo and a ServicoManutencao. Persisting, merging or
 * removing it cascades through procedimentos to each DiagnosticoOSAtivoServProc and from there to
 * its items.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "diagnostico_os_ativo_servico")
public class DiagnosticoOSAtivoServico implements Serializable {

    /**
     * The foreign key is stored from each child's diagnosticoOSAtivoServ field, so a child needs
     * that set as well as being added here; orphanRemoval deletes a child dropped from the list.
     */
    @OneToMany(mappedBy = "diagnosticoOSAtivoServ", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DiagnosticoOSAtivoServProc> procedimentos = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_diagnostico_os_ativo")
    private DiagnosticoOSAtivo diagnosticoOSAtivo;

    /**
     * Lazy: the ServicoManutencao is read when first accessed, not with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servico")
    private ServicoManutencao servico;

    @Id
    @GeneratedValue
    @Column(name = "id_diagnostico_os_ativo_servico")
    private Long identificador;

    public List<DiagnosticoOSAtivoServProc> getProcedimentos() {
        return procedimentos;
    }

    public void setProcedimentos(List<DiagnosticoOSAtivoServProc> procedimentos) {
        this.procedimentos = procedimentos;
    }

    public DiagnosticoOSAtivo getDiagnosticoOSAtivo() {
        return diagnosticoOSAtivo;
    }

    public void setDiagnosticoOSAtivo(DiagnosticoOSAtivo diagnosticoOSAtivo) {
        this.diagnosticoOSAtivo = diagnosticoOSAtivo;
    }

    public ServicoManutencao getServico() {
        return servico;
    }

    public void setServico(ServicoManutencao servico) {
        this.servico = servico;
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
        if (!(obj instanceof DiagnosticoOSAtivoServico)) {
            return false;
        }
        // Casts only after the instanceof check, which also turns a null argument into false.
        return identificador != null && identificador.equals(((DiagnosticoOSAtivoServico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the text null while no id has been assigned.
        return String.valueOf(identificador);
    }
}
