/*
 * Lays out the imported item table and gives its fiscal model column a combo editor whose choices
 * are reloaded for each row being edited. The editor reads the row's item from the table and asks
 * HelperModeloFiscal for the models that fit the item's product, its invoice's customer and nature
 * of operation, and the logged company. It then selects the cell's current value again. A lookup
 * failure is logged, shown in a dialog and leaves the combo empty.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoTableColumn;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

/**
 * Columns of the items read from the XML file; model indexes as in ProdImpXmlNFpTableModel.
 */
public class ProdImpXmlNFpColumnModel extends StandardColumnModel {

    /**
     * One logger shared by every editor instance for lookup failures.
     */
    private static final TLogger logger = TLogger.get(ProdImpXmlNFpColumnModel.class);

    public ProdImpXmlNFpColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 50, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Quantidade"));
        addColumn(criaColuna(3, 15, true, "Valor Unitário"));
        // The fiscal model column is built on its own because it needs a custom editor.
        addColumn(getModeloFiscalColumn());
    }

    private TableColumn getModeloFiscalColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        // Model index 4 is the column ProdImpXmlNFpTableModel makes editable and into which it
        // takes ModeloFiscal values.
        t.setModelIndex(4);
        t.setMinWidth(180);
        // The minimum of 180 is set first, so TableColumn raises this preferred width of 120 to
        // 180.
        t.setPreferredWidth(120);
        t.setHeaderValue("Modelo Fiscal");
        // The column gets a single editor over a single combo; the combo's model is replaced on
        // every edit.
        t.setCellEditor(new ComboModeloFiscalEditor(new ContatoComboBox()));
        return t;
    }

    /**
     * Lists the fiscal models valid for the row's product, the note's customer and nature.
     */
    private class ComboModeloFiscalEditor extends DefaultCellEditor {

        public ComboModeloFiscalEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // The superclass returns the combo given to the constructor, already set to the cell
            // value.
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // The view row is turned into the model row, so a sorted or filtered table still
            // yields the right item.
            ItemNotaFiscalPropria item = (ItemNotaFiscalPropria) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
            try {
                // The choices depend on the item's product and on its invoice's customer and
                // nature of operation, so two rows can offer different lists.
                List dados = Context.get(HelperModeloFiscal.class).getModelosFiscais(item.getProduto(),
                        item.getNotaFiscalPropria().getUnidadeFatCliente(), item.getNotaFiscalPropria().getNaturezaOperacao(),
                        StaticObjects.getLogedEmpresa());
                // A DefaultComboBoxModel built from an array selects its first entry, so the
                // cell's current value is selected again after the model is swapped.
                combo.setModel(new DefaultComboBoxModel(dados.toArray()));
                combo.setSelectedItem(value);
            } catch (ExceptionObjNotFound ex) {
                // The stack is logged, the message shown, and an empty model set so that no
                // choices from a previous row remain.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                combo.setModel(new DefaultComboBoxModel());
            }
            // The combo is returned even after a failure, so the edit opens with no choices.
            return combo;
        }
    }
}
