/*
 * Builds the column model of the ticket product table: two fixed columns for product id and name,
 * then three columns whose combo editors are refilled from an HQL query each time a cell starts
 * editing. coluna builds those three, and its flag chooses which named parameter the query gets.
 * The row object comes from the table's StandardTableModel, so this column model must be used with
 * OpcoesTicketFiscalProdutoTableModel, whose columns 2 to 4 accept what the combos offer.
 */
package mentor.gui.frame.dadosbasicos.opcoesticketfiscal;

import com.touchcomp.basementor.model.vo.OpcoesTicketFiscalProduto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

/**
 * Columns of the ticket options' products: the grade and the lot offered are those of the row's
 * product, the stock centres those of the logged company.
 */
public class OpcoesTicketFiscalProdutoColumnModel extends StandardColumnModel {

    /**
     * Records query failures from the combo editors.
     */
    private static final TLogger logger = TLogger.get(OpcoesTicketFiscalProdutoColumnModel.class);

    public OpcoesTicketFiscalProdutoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        // true binds :produto to the product of the row being edited; the stock centre column
        // below passes false and binds :empresa to the logged company instead.
        addColumn(coluna(2, "Grade/Cor", "from GradeCor g where g.produtoGrade.produto = :produto order by g.identificador", true));
        addColumn(coluna(3, "Lote Fabricação", "from LoteFabricacao l where l.produto = :produto order by l.identificador", true));
        addColumn(coluna(4, "Centro Estoque", "from CentroEstoque c where c.empresa = :empresa order by c.descricao", false));
    }

    /**
     * Each column owns one ContatoComboBox whose model is replaced on every edit, so choices shown
     * for one row never carry over to the next.
     */
    private TableColumn coluna(int indice, String titulo, String hql, boolean doProduto) {
        TableColumn col = criaColuna(indice, 20, true, titulo);
        ContatoComboBox combo = new ContatoComboBox();
        col.setCellEditor(new DefaultCellEditor(combo) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                OpcoesTicketFiscalProduto vo = (OpcoesTicketFiscalProduto) ((StandardTableModel) table.getModel())
                        .getObject(table.convertRowIndexToModel(row));
                Map params = new HashMap();
                if (doProduto) {
                    params.put("produto", vo.getProduto());
                } else {
                    params.put("empresa", StaticObjects.getLogedEmpresa());
                }
                List opcoes = new ArrayList();
                // opcoes starts as an empty list, so if the query throws, the failure is logged
                // and the combo opens empty instead of breaking the edit.
                try {
                    opcoes = CoreBaseDAO.GENERIC_DAO.executeHQL(params, hql);
                } catch (RuntimeException ex) {
                    logger.error(ex.getClass(), ex);
                }
                // The model is set before super runs, because DefaultCellEditor then selects the
                // cell's current value in the combo, which works only if that value is among the
                // new options.
                combo.setModel(new DefaultComboBoxModel(opcoes.toArray()));
                return super.getTableCellEditorComponent(table, value, isSelected, row, column);
            }
        });
        return col;
    }
}
