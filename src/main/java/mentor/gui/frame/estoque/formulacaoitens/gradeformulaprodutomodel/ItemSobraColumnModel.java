/*
 * Builds the nine columns of the ItemSobraFormProduto table, added in model index order 0 to 8.
 * The production type column gets a combo holding all production types, loaded once when the
 * column model is built. The defect type column starts with an empty combo. Its TipoDefeitoEditor
 * refills that combo each time a cell starts editing, using the row's production type: defect
 * types are listed only when that type's EnumConstTipoProducao reports isRefugoSobra. The editor
 * reads rows through ContatoTable.getObject.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import com.touchcomp.basementor.constants.enums.tipoproducao.EnumConstTipoProducao;
import com.touchcomp.basementor.model.vo.ItemSobraFormProduto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.tipoproducao.ServiceTipoProducaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ItemSobraColumnModel extends StandardColumnModel {

    private TLogger logger = TLogger.get(ItemSobraColumnModel.class);

    public ItemSobraColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 15, true, "Cód. Aux."));
        addColumn(criaColuna(2, 15, true, "Produto"));
        addColumn(criaColuna(3, 15, true, "UN"));
        // Columns 4 and 5 use the combo editors built below; columns 6 and 7 edit through
        // ContatoDoubleTextField.
        addColumn(getTipoProducaoColumn());
        addColumn(getTipoDefeitoColumn());
        addColumn(criaColuna(6, 15, true, "% Rateio Custo Desmanche", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(7, 15, true, "Estimativa", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(8, 15, true, "Item Ref. sobra"));
    }

    private TableColumn getTipoProducaoColumn() {
        TableColumn sportColumn = new TableColumn(4);
        sportColumn.setHeaderValue("Tipo Produçao");
        JComboBox comboBox = new JComboBox();
        sportColumn.setCellEditor(new DefaultCellEditor(comboBox));
        // The editor keeps the same combo object, so setting the model after attaching the editor
        // still takes effect.
        comboBox.setModel(new DefaultComboBoxModel(populaJcomboTipoProducao().toArray()));
        return sportColumn;
    }

    private Collection populaJcomboTipoProducao() {
        // The list comes from the Spring-managed service and is read only once per column model
        // instance. Production types added later appear only after a new ItemSobraColumnModel is
        // built.
        ServiceTipoProducaoImpl service = (ServiceTipoProducaoImpl) ConfApplicationContext.getBean(ServiceTipoProducaoImpl.class);
        return service.findAll();
    }

    private TableColumn getTipoDefeitoColumn() {
        TableColumn tipoDefeitoColumn = new TableColumn(5);
        List listTipoDefeito = new ArrayList();
        tipoDefeitoColumn.setHeaderValue("Tipo Defeito");
        // The initial model is empty; real contents are set per row by TipoDefeitoEditor when
        // editing starts.
        DefaultComboBoxModel modelTipoDefeito = new DefaultComboBoxModel(listTipoDefeito.toArray());
        ContatoComboBox comboTipoDefeito = new ContatoComboBox();
        comboTipoDefeito.setModel(modelTipoDefeito);
        TipoDefeitoEditor editor = new TipoDefeitoEditor(comboTipoDefeito);
        tipoDefeitoColumn.setCellEditor(editor);
        return tipoDefeitoColumn;
    }

    private class TipoDefeitoEditor extends DefaultCellEditor {

        public TipoDefeitoEditor(JComboBox combo) {
            super(combo);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // super fills the shared combo with the cell value, but setTipoDefeitoCombo then swaps
            // in a new model. That new model selects its first item, if it has one, so
            // setSelectedItem runs afterwards to restore the cell's current value.
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            try {
                ItemSobraFormProduto vo = (ItemSobraFormProduto) ((ContatoTable) table).getObject(row);
                setTipoDefeitoCombo(combo, vo);
                combo.setSelectedItem(value);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar: " + ex.getMessage());
            }
            return combo;
        }

    }

    private void setTipoDefeitoCombo(JComboBox combo, ItemSobraFormProduto vo) throws ExceptionService, Exception {
        // A row without a production type, or whose type is not a refugo/sobra kind, gets an empty
        // list. Otherwise all defect types are fetched from the database on every edit.
        if ((vo.getTipoProducao() != null) && EnumConstTipoProducao.get(vo.getTipoProducao().getTipo()).isRefugoSobra()) {
            Collection listaTipoDefeito = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTiposDefeitos());
            combo.setModel(new DefaultComboBoxModel(listaTipoDefeito.toArray()));
        } else {
            combo.setModel(new DefaultComboBoxModel(new ArrayList().toArray()));
        }

    }
}
