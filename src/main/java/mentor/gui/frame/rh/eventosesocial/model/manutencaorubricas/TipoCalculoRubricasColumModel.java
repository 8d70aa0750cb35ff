/*
 * Lays out the four titled columns of the rubric calculation table: code, event, calculation type
 * and IRRF incidence. Their model indexes 0 to 3 match the cases of
 * TipoCalculoRubricasTableModel.getValueAt.
 */
package mentor.gui.frame.rh.eventosesocial.model.manutencaorubricas;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of TipoCalculoRubricasTableModel, in its order.
 */
public class TipoCalculoRubricasColumModel extends StandardColumnModel {

    public TipoCalculoRubricasColumModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 40, true, "Evento"));
        addColumn(criaColuna(2, 25, true, "Tipo Cálculo"));
        addColumn(criaColuna(3, 30, true, "Incidência IRRF"));
    }
}
