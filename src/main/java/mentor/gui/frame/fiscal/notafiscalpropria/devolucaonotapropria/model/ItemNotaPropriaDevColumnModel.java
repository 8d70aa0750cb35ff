/*
 * Column layout for a table of note items, each row a HashMap read by
 * ItemNotaPropriaDevTableModel. It defines seven columns whose model indices 0 to 6 must match
 * that table model: four read-only text columns, a Modelo Fiscal combo column, a tax
 * parametrization combo column and a "Utilizar?" flag. The parametrization editor rebuilds its
 * combo choices on every edit, querying ServiceParamTribCbsIbsImpl with today's date, the logged
 * company, the note's client, the item's product, the document model of the note's nature of
 * operation and the item's current Modelo Fiscal. Because of that last argument, changing the
 * Modelo Fiscal in column 4 changes the choices offered in column 5.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model;

import com.touchcomp.basementor.constants.enums.modelodocfiscal.EnumConstModDocFiscal;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeIndicadorPresConsumidor;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ParamTribCbsIbsClass;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.paramtribcbsibs.ServiceParamTribCbsIbsImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoTableColumn;

import java.awt.Component;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

public class ItemNotaPropriaDevColumnModel extends StandardColumnModel {

    /**
     * Registered under ComboModeloFiscalDevolucaoEditor's class, so errors from the
     * parametrization combo are logged under that name.
     */
    private static final TLogger logger = TLogger.get(ComboModeloFiscalDevolucaoEditor.class);

    public ItemNotaPropriaDevColumnModel() {
        // The first criaColuna argument is the model index; addColumn order sets the view order,
        // which here follows the model indices.
        addColumn(criaColuna(0, 10, true, "Nr Nota/Série"));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 10, true, "Cod. Auxiliar"));
        addColumn(criaColuna(3, 50, true, "Produto"));
        addColumn(getModeloFiscalColumn());
        addColumn(getParamTribCbsIbsColumn());
        addColumn(criaColuna(6, 5, true, "Utilizar?"));
    }

    private TableColumn getModeloFiscalColumn(){
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(4);
        // TableColumn clamps the preferred width to the minimum, so the later
        // setPreferredWidth(120) ends up as 180.
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Modelo Fiscal");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboModeloFiscalDevolucaoEditor(cb));
        return t;
    }

    private TableColumn getParamTribCbsIbsColumn(){
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(5);
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Param. Tributária");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ItemNotaPropriaDevColumnModel.ComboPreFatParamTribCbsIbsEditor(cb));
        return t;
    }

    /**
     * Non-static inner class, so it can reach the enclosing model's logger.
     */
    private class ComboPreFatParamTribCbsIbsEditor extends DefaultCellEditor{

        public ComboPreFatParamTribCbsIbsEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // The view row is converted to a model row so that sorting or filtering still picks
            // this item's HashMap.
            HashMap de = (HashMap) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
            ItemNotaFiscalPropria item = (ItemNotaFiscalPropria) de.get("itemNotaPropria");
            combo.setModel(getModelParamTrib(item));
            return combo;
        }

        /**
         * On any failure, including a note missing its client or nature of operation, it logs,
         * shows the message and returns an empty model, so the editor opens with no choices
         * instead of throwing.
         */
        private DefaultComboBoxModel getModelParamTrib(ItemNotaFiscalPropria de) {
            try {
                List<ParamTribCbsIbsClass> dados = ((ServiceParamTribCbsIbsImpl) Context.get(ServiceParamTribCbsIbsImpl.class)).getParametrizacoesNFe(
                        new Date()
                        , StaticObjects.getLogedEmpresa()
                        , de.getNotaFiscalPropria().getUnidadeFatCliente()
                        , de.getProduto()
                        , EnumConstModDocFiscal.get(de.getNotaFiscalPropria().getNaturezaOperacao().getModeloDocFiscal().getCodigo())
                        , de.getModeloFiscal()
                        , EnumConstNFeIndicadorPresConsumidor.OPERACAO_NAO_PRESENCIAL_OUTROS
                );
                return new DefaultComboBoxModel(dados.toArray());
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                return new DefaultComboBoxModel();
            }
        }
    }
}
