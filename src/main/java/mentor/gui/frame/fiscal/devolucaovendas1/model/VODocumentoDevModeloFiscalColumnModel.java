/*
 * Builds the column model for a table of VODocumentoItem rows in a return document. It defines six
 * columns with model indexes 0 to 5. Columns 3 and 4 get combo-box cell editors, and both editors
 * receive the same Params object passed to the constructor. The CBS/IBS tax-parameter editor
 * rebuilds its list of choices every time a cell is edited. It asks the parametrization service
 * for the entries that fit the current date, the logged company, the Params' unit and
 * nature-of-operation document model, and the row's product and fiscal model.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import com.touchcomp.basementor.constants.enums.modelodocfiscal.EnumConstModDocFiscal;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeIndicadorPresConsumidor;
import com.touchcomp.basementor.model.vo.ParamTribCbsIbsClass;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas;
import com.touchcomp.basementorservice.service.impl.paramtribcbsibs.ServiceParamTribCbsIbsImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoTableColumn;

import java.awt.Component;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

public class VODocumentoDevModeloFiscalColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(VODocumentoDevModeloFiscalColumnModel.class);

    /**
     * The order of addColumn calls fixes the on-screen order, and each model index must match the
     * position the table model uses for that value.
     */
    public VODocumentoDevModeloFiscalColumnModel(VODevolucaoComprasVendas.Params params) {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Cod. Auxiliar"));
        addColumn(criaColuna(2, 50, true, "Produto"));
        addColumn(getModeloFiscalColumn(params));
        addColumn(getParamTribCbsColumn(params));
        addColumn(criaColuna(5, 50, true, "Qtde"));
    }

    private TableColumn getModeloFiscalColumn(VODevolucaoComprasVendas.Params params) {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(3);
        // Because the minimum width is set first, TableColumn clamps the later preferred width of
        // 120 up to 180, so the column opens at 180 pixels.
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Modelo Fiscal");

        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboModeloFiscalVODocumentoItemModeloFiscalEditor(cb, params));

        return t;
    }

    private TableColumn getParamTribCbsColumn(VODevolucaoComprasVendas.Params params) {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(4);
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Param. Trib. CBS IBS");

        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboPreFatParamTribCbsIbsEditor(cb, params));

        return t;
    }

    /**
     * Options differ per row, so the combo model is replaced on every edit instead of being filled
     * once in the constructor.
     */
    private class ComboPreFatParamTribCbsIbsEditor extends DefaultCellEditor {

        VODevolucaoComprasVendas.Params params;

        public ComboPreFatParamTribCbsIbsEditor(JComboBox comboBox, VODevolucaoComprasVendas.Params params) {
            super(comboBox);
            this.params = params;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
                int column) {

            // The superclass call wires the shared combo to this cell; only its model is swapped
            // afterwards.
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // The view row is converted to a model row so the editor reads the right item when the
            // table is sorted or filtered; otherwise another row's product would drive the query.
            VODocumentoItem item = (VODocumentoItem) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));

            combo.setModel(getModelParamTrib(item));
            // A freshly built model does not know the cell's current value, so the value is
            // selected again after the swap.
            combo.setSelectedItem(value);
            return combo;
        }

        private DefaultComboBoxModel getModelParamTrib(VODocumentoItem de) {
            try {
                // The query is evaluated against today's date and a fixed non-presential presence
                // indicator, not against values stored on the document.
                List<ParamTribCbsIbsClass> dados = ((ServiceParamTribCbsIbsImpl) Context.get(ServiceParamTribCbsIbsImpl.class)).getParametrizacoesNFe(
                        new Date(),
                        StaticObjects.getLogedEmpresa(),
                        params.getUnidadeFatCliente(),
                        de.getProduto(),
                        EnumConstModDocFiscal.get(params.getNaturezaOperacao().getModeloDocFiscal().getCodigo()),
                        de.getModeloFiscal(),
                        EnumConstNFeIndicadorPresConsumidor.OPERACAO_NAO_PRESENCIAL_OUTROS);

                // An empty result yields an empty combo, leaving nothing to pick for that row.
                return new DefaultComboBoxModel<>(dados.toArray());
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());

                return new DefaultComboBoxModel<>();
            }
        }
    }
}
