/*
 * Builds the eight columns of a requisition item's grade rows. The manufacturing lot gets a text
 * editor, the quantity a numeric editor, and the lot column a combo box that is filled for each
 * row. Only that combo's editor holds the two constructor arguments. Each time an edit starts, it
 * asks the own-stock balance service for the lots of the edited row's grade and company in the
 * given stock centre.
 */
package mentor.gui.frame.estoque.requisicao.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementorlogger.TLogger;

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

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Columns of the grade rows of a requisition item, in GradeItemRequisicaoSaldoPropTableModel's
 * order. The lot column chooses among the row grade's lots with stock in the stock centre (only
 * the unblocked ones when somenteLotesAbertos).
 */
public class GradeItemRequisicaoSaldoPropColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(GradeItemRequisicaoSaldoPropColumnModel.class);

    public GradeItemRequisicaoSaldoPropColumnModel(boolean somenteLotesAbertos, CentroEstoque centroEstoque) {
        addColumn(criaColuna(0, 25, true, "Cor"));
        addColumn(criaColuna(1, 10, true, "Id. Lote"));
        addColumn(criaColuna(2, 20, true, "Lote Fabricação", new ContatoTextField()));
        // Column 3 is built separately because its editor depends on the constructor arguments.
        addColumn(getColunaLotes(somenteLotesAbertos, centroEstoque));
        addColumn(criaColuna(4, 15, true, "Data Fabricação"));
        addColumn(criaColuna(5, 15, true, "Data Validade"));
        addColumn(criaColuna(6, 15, true, "Saldo"));
        addColumn(criaColuna(7, 15, true, "Quantidade", new ContatoDoubleTextField(6)));
    }

    private TableColumn getColunaLotes(final boolean somenteLotesAbertos, final CentroEstoque centroEstoque) {
        TableColumn t = criaColuna(3, 25, true, "Lotes com Saldo");
        // One combo serves every row, so its model is replaced each time editing starts.
        final ContatoComboBox combo = new ContatoComboBox();
        t.setCellEditor(new DefaultCellEditor(combo) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                // The view row is converted to a model row so the right GradeItemRequisicao is
                // read when the table is sorted or filtered; the cast requires the column to sit
                // in a ContatoTable.
                GradeItemRequisicao g = (GradeItemRequisicao) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
                // Lots are fetched anew from the service at the start of every edit, before the
                // default editor selects the cell's current value in the combo.
                combo.setModel(new DefaultComboBoxModel(getLotes(g, somenteLotesAbertos, centroEstoque).toArray()));
                return super.getTableCellEditorComponent(table, value, isSelected, row, column);
            }
        });
        return t;
    }

    private static List getLotes(GradeItemRequisicao g, boolean somenteLotesAbertos, CentroEstoque centroEstoque) {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("grade", g.getGradeCor());
        r.setAttribute("empresa", g.getEmpresa());
        r.setAttribute("centroEstoque", centroEstoque);
        // With no stock centre, both the centre and its own/third-party type are passed as null.
        r.setAttribute("tipoCentroEstPropTerc", centroEstoque != null ? centroEstoque.getTipoEstProprioTerceiros() : null);
        try {
            // The flag picks the service operation: only open lots, or all manufacturing lots, in
            // that centre.
            return (List) CoreServiceFactory.getServiceSaldoEstProprio().execute(r,
                    somenteLotesAbertos ? "findLotesAbertosPorCentroEstoque" : "findLotesFabricacaoPorCentroEstoque");
        } catch (Exception ex) {
            // Any failure is logged and yields an empty list, so the combo opens with no choices
            // instead of the edit failing.
            logger.error(ex.getClass(), ex);
            return new ArrayList();
        }
    }
}
