/*
 * Builds the eight columns of the grade rows of a transfer item. The no-argument constructor lays
 * them out, and the stock-centre constructor runs it first and then swaps the editor of column 3
 * for a combo box. Each time that cell starts editing, the editor finds the row's
 * GradeItemTransfCentroEstoque and refills the combo. The lots come from getLotes, which asks the
 * stock balance service for that grade, company and centre, so the choices always follow the row
 * being edited.
 */
package mentor.gui.frame.estoque.transferenciaestoque.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Columns of the grade rows of a transfer item, in GradeItemTransfEstTableModel's order.
 */
public class GradeItemTransfEstColumnModel extends StandardColumnModel {

    /**
     * The lot column of a known stock centre offers its lots with stock; with none, lots are
     * typed.
     */
    public GradeItemTransfEstColumnModel(CentroEstoque centroEstoque) {
        // The columns come from the default constructor, so getColumn(3) below finds the Lote
        // column.
        this();
        if (centroEstoque != null) {
            TableColumn coluna = getColumn(3);
            final ContatoComboBox combo = new ContatoComboBox();
            coluna.setCellEditor(new DefaultCellEditor(combo) {
                @Override
                public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                    // The view row is converted to the model index before the object is fetched,
                    // so a sorted or filtered table still edits the right grade. The cast requires
                    // the table to be a ContatoTable.
                    GradeItemTransfCentroEstoque g = (GradeItemTransfCentroEstoque) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
                    // The service query runs on every edit start, not once when the column model
                    // is built.
                    combo.setModel(new DefaultComboBoxModel(getLotes(g, centroEstoque).toArray()));
                    return super.getTableCellEditorComponent(table, value, isSelected, row, column);
                }
            });
        }
    }

    public GradeItemTransfEstColumnModel() {
        addColumn(criaColuna(0, 25, true, "Cor"));
        addColumn(criaColuna(1, 10, true, "Id. Lote"));
        addColumn(criaColuna(2, 20, true, "Lote Fabricação", new ContatoTextField()));
        addColumn(criaColuna(3, 20, true, "Lote"));
        addColumn(criaColuna(4, 15, true, "Data Fabricação"));
        addColumn(criaColuna(5, 15, true, "Data Validade"));
        addColumn(criaColuna(6, 15, true, "Saldo"));
        addColumn(criaColuna(7, 15, true, "Quantidade", new ContatoDoubleTextField(6)));
    }

    private static List getLotes(GradeItemTransfCentroEstoque g, CentroEstoque centroEstoque) {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("grade", g.getGradeCor());
        // The grade's own company is preferred; when it has none, the stock centre's company is
        // used.
        r.setAttribute("empresa", g.getEmpresa() != null ? g.getEmpresa() : centroEstoque.getEmpresa());
        r.setAttribute("centroEstoque", centroEstoque);
        r.setAttribute("tipoCentroEstPropTerc", centroEstoque.getTipoEstProprioTerceiros());
        try {
            return (List) CoreServiceFactory.getServiceSaldoEstProprio().execute(r, "findLotesAbertosPorCentroEstoque");
        } catch (ExceptionService ex) {
            // On a service failure the user sees the message and the combo gets an empty list
            // instead of an exception.
            DialogsHelper.showError("Erro ao pesquisar os lotes do centro de estoque.\n" + ex.getMessage());
            return new ArrayList();
        }
    }
}
