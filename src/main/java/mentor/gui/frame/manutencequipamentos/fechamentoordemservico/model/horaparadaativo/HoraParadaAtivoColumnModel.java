/*
 * Declares the asset's stop and return date-time columns, each 25 wide and edited with a date-time
 * text field, for the indices 0 and 1 that the table model reads and writes.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.horaparadaativo;

import contato.swing.ContatoTableDateTimeTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the asset's stop and return times, in HoraParadaAtivoTableModel's order.
 */
public class HoraParadaAtivoColumnModel extends StandardColumnModel {

    public HoraParadaAtivoColumnModel() {
        addColumn(criaColuna(0, 25, true, "Parada do Ativo", new ContatoTableDateTimeTextField()));
        addColumn(criaColuna(1, 25, true, "Retorno do Ativo", new ContatoTableDateTimeTextField()));
    }
}
