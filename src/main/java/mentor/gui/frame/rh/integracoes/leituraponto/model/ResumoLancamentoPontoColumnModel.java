/*
 * Declares the four columns of the time-clock summary grid; indexes 0 to 3 follow
 * ResumoLancamentoPontoTableModel.getValueAt, where column 3, the reference, is the only editable
 * one.
 */
package mentor.gui.frame.rh.integracoes.leituraponto.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ResumoLancamentoPontoTableModel, in its order.
 */
public class ResumoLancamentoPontoColumnModel extends StandardColumnModel {

    public ResumoLancamentoPontoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Registro"));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(2, 30, true, "Evento"));
        addColumn(criaColuna(3, 15, true, "Referência"));
    }
}
