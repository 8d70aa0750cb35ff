/*
 * Maps table ficha_tec_tic_fisc_terc. It joins a TicketFiscalTerceiros and a ModeloFichaTecnica,
 * both stored as key columns, to the ValorFichaTecTicFiscTerc rows that it owns. Those rows carry
 * the foreign key back. Identity depends only on identificador.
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
@Table(name = "ficha_tec_tic_fisc_terc")
public class FichaTecTicFiscTerc implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * The values own the link through their fichaTecTicFiscTerc field. Cascade ALL propagates
     * saves and deletes, and orphanRemoval deletes values dropped from the list.
     */
    @OneToMany(mappedBy = "fichaTecTicFiscTerc", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ValorFichaTecTicFiscTerc> valoresFichasTecnicas;

    /**
     * Generated on persist and null before.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_ficha_tec_tic_fisc_terc")
    private Long identificador;

    /**
     * No fetch type is given, so the JPA default for many-to-one applies and the ticket is loaded
     * eagerly with this entity, unlike the lazy model reference.
     */
    @ManyToOne
    @JoinColumn(name = "id_ticket_fiscal_terceiros")
    private TicketFiscalTerceiros ticketFiscalTerceiros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TicketFiscalTerceiros getTicketFiscalTerceiros() {
        return ticketFiscalTerceiros;
    }

    public void setTicketFiscalTerceiros(TicketFiscalTerceiros ticketFiscalTerceiros) {
        this.ticketFiscalTerceiros = ticketFiscalTerceiros;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public List<ValorFichaTecTicFiscTerc> getValoresFichasTecnicas() {
        return valoresFichasTecnicas;
    }

    public void setValoresFichasTecnicas(List<ValorFichaTecTicFiscTerc> valoresFichasTecnicas) {
        this.valoresFichasTecnicas = valoresFichasTecnicas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FichaTecTicFiscTerc)) {
            return false;
        }
        // Only equal ids count, and a null id equals nothing but the same instance.
        return identificador != null && identificador.equals(((FichaTecTicFiscTerc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The id as text, or null.
        return String.valueOf(identificador);
    }
}
