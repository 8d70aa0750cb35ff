/*
 * Builds the column layout for the forecast-schedule table, adding six columns in index order 0 to
 * 5: two date-time columns that share a date-time editor and renderer, a sector column and a
 * reason column whose combo-box editors are filled from their services, and plain user and note
 * columns. The indices and their order line up with the switch cases in
 * AgendRelContPrevTableModel, so a column that is added or moved must be changed in both.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementorservice.service.impl.motivo.ServiceMotivoImpl;
import com.touchcomp.basementorservice.service.impl.setorusuario.ServiceSetorUsuarioImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class AgendRelContPrevColumnModel extends StandardColumnModel {

    public AgendRelContPrevColumnModel() {
        addColumn(getColunaData(0, "Data Interna"));
        addColumn(getColunaData(1, "Data Cliente"));
        addColumn(getSetores());
        addColumn(getMotivos());
        addColumn(criaColuna(4, 3, true, "Usuário"));
        addColumn(criaColuna(5, 20, true, "Observação"));
    }

    private TableColumn getColunaData(final int idx, final String name) {
        final TableColumn column = criaColuna(idx, 5, true, name, new ContatoTableDateTimeTextField());
        column.setCellRenderer(new ContatoDateTimeRenderer());
        return column;
    }

    /**
     * The combo items come from a single findAll call made while the column model is built, so
     * records added later appear only when a new column model is created.
     */
    private TableColumn getMotivos() {
        final TableColumn col = criaColuna(3, 20, true, "Motivo");
        final ServiceMotivoImpl service = Context.get(ServiceMotivoImpl.class);
        col.setCellEditor(new DefaultCellEditor(new ContatoComboBox(service.findAll().toArray())));
        return col;
    }

    private TableColumn getSetores() {
        final TableColumn col = criaColuna(2, 20, true, "Setores");
        final ServiceSetorUsuarioImpl service = Context.get(ServiceSetorUsuarioImpl.class);
        col.setCellEditor(new DefaultCellEditor(new ContatoComboBox(service.findAll().toArray())));
        return col;
    }
}
