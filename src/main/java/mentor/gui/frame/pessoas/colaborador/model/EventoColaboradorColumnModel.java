/*
 * Defines the nine columns of the collaborator's event table, from code through value, each with
 * its model index, width and header; indexes run 0 to 8 and must match the values the table model
 * returns for them.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of EventoColaboradorTableModel, in its order.
 */
public class EventoColaboradorColumnModel extends StandardColumnModel {

    public EventoColaboradorColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 40, true, "Evento"));
        addColumn(criaColuna(2, 15, true, "Tipo"));
        addColumn(criaColuna(3, 25, true, "Tipo Cálculo"));
        addColumn(criaColuna(4, 15, true, "Periodicidade"));
        addColumn(criaColuna(5, 15, true, "Data Inicial"));
        addColumn(criaColuna(6, 15, true, "Data Final"));
        addColumn(criaColuna(7, 15, true, "Mês"));
        addColumn(criaColuna(8, 15, true, "Valor"));
    }
}
