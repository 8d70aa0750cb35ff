package mentor.gui.frame.rh.eventosesocial.model.eventosesocial;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of EvtESocialTableModel, in its order; the column that turns the sending off only when
 * asked for.
 */
public class EvtESocialColumnModel extends StandardColumnModel {

    public EvtESocialColumnModel(boolean desativarEnvio) {
        addColumn(criaColuna(0, 5, true, "Seq."));
        addColumn(criaColuna(1, 30, true, "Id. Evento"));
        addColumn(criaColuna(2, 20, true, "Tipo Evento"));
        addColumn(criaColuna(3, 40, true, "Descrição"));
        addColumn(criaColuna(4, 8, true, "Status"));
        addColumn(criaColuna(5, 30, true, "Descrição Status"));
        addColumn(criaColuna(6, 25, true, "Recibo"));
        if (desativarEnvio) {
            addColumn(criaColuna(7, 10, true, "Desativar Envio"));
        }
    }
}
