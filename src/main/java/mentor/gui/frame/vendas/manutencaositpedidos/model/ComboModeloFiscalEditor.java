/*
 * Supplies the combo box editor for a table's fiscal model cell. Each time a cell starts editing,
 * the combo box is refilled with the fiscal models that fit that row's pre-billing item. The
 * models are found from the item's product, the order's billing unit, the pre-billing's operation
 * nature and the logged-in company. If the lookup finds nothing, the error is logged and shown,
 * the user may run a debugging search, and the combo opens with no options.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import com.touchcomp.basementor.model.deprecated.PreFaturamentoPedItem;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.helpers.impl.unidadefatcliente.HelperUnidadeFatCliente;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.modelofiscal.DepurarModeloFiscalUtilities;

import mentorcore.exceptions.ExceptionModeloFiscalNotFound;

public class ComboModeloFiscalEditor extends DefaultCellEditor {

    private final static TLogger logger = TLogger.get(ComboModeloFiscalEditor.class);

    /**
     * One combo box is shared by every row. Only its model is replaced for each edit.
     */
    public ComboModeloFiscalEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

        // The cast holds because the constructor only accepts a JComboBox, and that is the
        // component the superclass hands back.
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // convertRowIndexToModel picks the right item when the table is sorted or filtered, where
        // view row 0 may be model row 3. The casts require the table to be a ContatoTable whose
        // rows are PreFaturamentoPedItem objects.
        PreFaturamentoPedItem de = (PreFaturamentoPedItem) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));

        // The options are fetched again on every edit, so a new product or operation nature in the
        // row shows up the next time the cell is opened.
        combo.setModel(getModelModelosFiscais(de));
        // This runs after the new model is set, so the current value is matched against the fresh
        // options and not the previous row's list.
        combo.setSelectedItem(value);

        return combo;
    }

    /**
     * Only ExceptionObjNotFound is caught here, and it turns into an empty model so the editor
     * still opens. A null anywhere in the getter chain below is not caught.
     */
    private DefaultComboBoxModel getModelModelosFiscais(PreFaturamentoPedItem de) {
        try {
            // The helper is taken from the application context on each call, not kept in a field.
            HelperModeloFiscal helper = (HelperModeloFiscal) ConfApplicationContext.getBean(HelperModeloFiscal.class);
            List dados = helper.getModelosFiscais(
                    de.getItemPedido().getProduto(),
                    de.getItemPedido().getPedido().getUnidadeFatCliente(),
                    de.getPreFaturamentoPed().getNaturezaOperacao(),
                    StaticObjects.getLogedEmpresa());
            // The options keep the order of the list the helper returned.
            return new DefaultComboBoxModel(dados.toArray());
        } catch (ExceptionObjNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            // The debugging prompt runs before the empty model is returned, so it appears while
            // the cell is entering edit mode.
            depurarModeloFiscal(de);
            return new DefaultComboBoxModel();
        }
    }

    /**
     * Any answer other than Yes, including closing the dialog, skips the search.
     */
    private void depurarModeloFiscal(PreFaturamentoPedItem de) {
        int op = DialogsHelper.showQuestion("Nenhum modelo fiscal encontrado de acordo com os parâmetros informados. Deseja depurar algum modelo para verificar o problema?");
        if (op == JOptionPane.YES_OPTION) {
            try {
                // The search gets the same product, operation nature and company as the lookup,
                // plus the client's state, CNPJ, state-taxpayer flag, category and Suframa flag,
                // all read through the billing unit.
                DepurarModeloFiscalUtilities.procurarModelosFiscais(
                        de.getPreFaturamentoPed().getNaturezaOperacao(),
                        de.getItemPedido().getProduto(),
                        de.getItemPedido().getPedido().getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(),
                        de.getItemPedido().getPedido().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj(),
                        getContribuinteEstado(de.getItemPedido().getPedido().getUnidadeFatCliente()),
                        de.getItemPedido().getPedido().getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa(),
                        de.getItemPedido().getPedido().getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa(),
                        StaticObjects.getLogedEmpresa());
            } catch (ExceptionModeloFiscalNotFound ex) {
                // A search that still finds no model ends in an information message, not an error.
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    private Short getContribuinteEstado(UnidadeFatCliente unidade) {
        // The taxpayer flag is read from the object the helper builds from the unit, not from a
        // field of the unit itself.
        return Context.get(HelperUnidadeFatCliente.class).build(unidade).getContribuinteEstado();
    }

}
