/*
 * Maps an EPEC event as a subclass of EventoNFe whose only added data is a lazy link to a
 * NotaFiscalPropria.
 */
package com.touchcomp.basementor.model.vo;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

@Entity
@Table(name = "evt_n_fe_epec")
@PrimaryKeyJoinColumn(name = "id_evt_n_fe_epec")
public class EvtNFeEpec extends EventoNFe {

    /**
     * Only a getter is declared for this link, so callers can read it but cannot assign it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }
}
