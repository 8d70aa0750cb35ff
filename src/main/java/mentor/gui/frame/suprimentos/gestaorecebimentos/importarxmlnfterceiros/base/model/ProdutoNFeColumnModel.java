/*
 * Builds the eleven-column model for the table that maps NF-e XML items to products. The two code
 * columns get text-field editors and the last two columns get combo-box editors. The nature combo
 * is filled once, when the model is built, and the same combo serves every row. The fiscal-model
 * combo is refilled each time one of its cells starts editing, using that row's own item, so its
 * choices follow the product, supplier and nature set on the row. Both lookups use the company of
 * the logged-in session.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.ItemXMLDePara;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionService;

/**
 * Columns of the NF-e XML items mapped to the products (indexes as in ProdutoNFeTableModel): the
 * product is typed by identifier or auxiliary code, the nature chosen among the active entry
 * natures and the fiscal model among those that apply to the row's product and supplier.
 */
public class ProdutoNFeColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(ProdutoNFeColumnModel.class);

    /**
     * Indexes 0 to 10 run in sequence; the nature and fiscal-model columns take 9 and 10 inside
     * their own builder methods.
     */
    public ProdutoNFeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Nota"));
        addColumn(criaColuna(1, 15, true, "Código"));
        addColumn(criaColuna(2, 60, true, "Descrição XML"));
        addColumn(criaColuna(3, 10, true, "Id. Produto", new ContatoTextField()));
        addColumn(criaColuna(4, 15, true, "Cód. Auxiliar", new ContatoTextField()));
        addColumn(criaColuna(5, 60, true, "Produto"));
        addColumn(criaColuna(6, 15, true, "Pesquisar"));
        addColumn(criaColuna(7, 15, true, "Cod. Barras"));
        addColumn(criaColuna(8, 15, true, "Cadastrar"));
        addColumn(getNaturezaOperacaoColumn());
        addColumn(getModeloFiscalColumn());
    }

    /**
     * Natures are read only here, so natures activated later do not appear until the model is
     * built again. A service error leaves the combo empty and shows a message instead of failing
     * the constructor.
     */
    private TableColumn getNaturezaOperacaoColumn() {
        TableColumn column = criaColuna(9, 40, true, "Natureza de Operação");
        ContatoComboBox cb = new ContatoComboBox();
        try {
            for (Object o : NaturezaOperacaoUtilities.procurarNatOpEntAtiva(StaticObjects.getLogedEmpresa())) {
                cb.addItem(o);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação.");
        }
        // Starts with no selection, so the combo does not show the first nature as if it had been
        // chosen.
        cb.setSelectedIndex(-1);
        // One combo instance backs the editor for all rows of this column.
        column.setCellEditor(new DefaultCellEditor(cb));
        return column;
    }

    private TableColumn getModeloFiscalColumn() {
        TableColumn column = criaColuna(10, 40, true, "Modelo Fiscal");
        // A single editor combo is reused across rows, so its model is replaced on every edit
        // rather than filled once.
        column.setCellEditor(new DefaultCellEditor(new ContatoComboBox()) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col) {
                JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, col);
                // The view row is converted to the model index so the right item is read when the
                // table is sorted or filtered.
                ItemXMLDePara item = (ItemXMLDePara) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
                DeParaFornecedorItem dePara = item.getDeParaFornecedorItem();
                try {
                    // The choices depend on the product entry of the row's de-para link, the
                    // supplier and the nature. Changing the nature on a row changes the models
                    // offered the next time this cell is edited.
                    List modelos = Context.get(HelperModeloFiscal.class).getModelosFiscais(dePara.getProdutoEntrada(),
                            item.getFornecedor(), item.getNaturezaOperacao(), StaticObjects.getLogedEmpresa());
                    combo.setModel(new DefaultComboBoxModel(modelos.toArray()));
                } catch (ExceptionObjNotFound ex) {
                    logger.error(ex.getClass(), ex);
                    // When the lookup finds nothing, the combo is emptied so the models offered
                    // for an earlier row do not remain.
                    combo.setModel(new DefaultComboBoxModel());
                }
                // Reselects the cell's current value among the newly loaded choices.
                combo.setSelectedItem(value);
                return combo;
            }
        });
        return column;
    }
}
