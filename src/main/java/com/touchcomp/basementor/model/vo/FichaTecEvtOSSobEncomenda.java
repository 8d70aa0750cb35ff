/*
 * JPA entity for table ficha_tec_evt_os_sob_encomenda. It links one ModeloFichaTecnica and one
 * EventoOsProdSobEnc, each through a foreign key column in this table, to a list of
 * ValorFichaTecEvtOSProdSobEnc rows that it owns. Those rows hold the key back to this entity.
 * Identity for equals and hashCode comes only from the generated identificador.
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
@Table(name = "ficha_tec_evt_os_sob_encomenda")
public class FichaTecEvtOSSobEncomenda implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * Inverse side of the link. Each value keeps the foreign key in its
     * fichaTecEvtOSProducaoSobEnc field, so that field must point here for the link to be saved.
     * Persist, merge and remove cascade to the values, and a value dropped from this list is
     * deleted on flush.
     */
    @OneToMany(mappedBy = "fichaTecEvtOSProducaoSobEnc", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ValorFichaTecEvtOSProdSobEnc> valoresFichaTecEvtOSProd;

    /**
     * The key stays null on a new instance until the provider generates one at persist, using its
     * default strategy.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_ficha_tec_evt_os_sob_encomen")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_os_prod_sob_enc")
    private EventoOsProdSobEnc eventoOsSobEncomenda;

    public EventoOsProdSobEnc getEventoOsSobEncomenda() {
        return eventoOsSobEncomenda;
    }

    public void setEventoOsSobEncomenda(EventoOsProdSobEnc eventoOsSobEncomenda) {
        this.eventoOsSobEncomenda = eventoOsSobEncomenda;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public List<ValorFichaTecEvtOSProdSobEnc> getValoresFichaTecEvtOSProd() {
        return valoresFichaTecEvtOSProd;
    }

    public void setValoresFichaTecEvtOSProd(List<ValorFichaTecEvtOSProdSobEnc> valoresFichaTecEvtOSProd) {
        this.valoresFichaTecEvtOSProd = valoresFichaTecEvtOSProd;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FichaTecEvtOSSobEncomenda)) {
            return false;
        }
        // A null id never matches, so two unsaved instances differ even with identical data. Only
        // the same reference (checked above) is equal before persist.
        return identificador != null && identificador.equals(((FichaTecEvtOSSobEncomenda) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null and the Long hash once it is set, so the value
        // changes when an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, or the text null before one exists.
        return String.valueOf(identificador);
    }
}
