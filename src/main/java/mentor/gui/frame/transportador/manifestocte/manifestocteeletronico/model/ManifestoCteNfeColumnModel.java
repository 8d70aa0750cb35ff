/*
 * Lays out a thirteen-column table of ManifestoCteNfe rows, with model indices 0 to 12. Most
 * columns are plain ones made by criaColuna, while indices 10 and 11 get combo-box editors for the
 * unloading state and city. The state combo is filled once, when the model is built, with every
 * federative unit loaded through Service. The city combo starts empty, and its editor refills it
 * each time a cell starts editing, from the unloading state of that row's object. A city edit
 * therefore depends on the row's state having been set first.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ManifestoCteNfe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.cidade.ServiceCidadeImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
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

public class ManifestoCteNfeColumnModel extends StandardColumnModel {

    /**
     * Shared by the state lookup and by the inner city editor, which reaches it through the
     * enclosing instance.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * The order of the addColumn calls gives the view order, and each index passed must match the
     * table model's column order; the two helper columns supply indices 10 and 11 themselves.
     */
    public ManifestoCteNfeColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Série"));
        addColumn(criaColuna(2, 20, true, "Número"));
        addColumn(criaColuna(3, 20, true, "Data de Emissão"));
        addColumn(criaColuna(4, 80, true, "Cliente"));
        addColumn(criaColuna(5, 80, true, "Modelo Doc. Fiscal"));
        addColumn(criaColuna(6, 30, true, "UF Origem"));
        addColumn(criaColuna(7, 80, true, "Cidade Origem"));
        addColumn(criaColuna(8, 30, true, "UF Destino"));
        addColumn(criaColuna(9, 80, true, "Cidade Destino"));
        addColumn(getComboUfDescarregamento());
        addColumn(getComboCidadeDescarregamento());
        addColumn(criaColuna(12, 10, true, "Status"));
    }

    /**
     * Builds column 10 with a fixed list of states, loaded only once for the lifetime of this
     * column model.
     */
    private TableColumn getComboUfDescarregamento() {
        TableColumn column = new TableColumn(10);

        try {
            List listUfDescarregamento = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
            column.setHeaderValue("UF Descarregamento");
            DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listUfDescarregamento.toArray());
            ContatoComboBox combo = new ContatoComboBox();
            combo.setModel(comboModel);
            DefaultCellEditor editor = new DefaultCellEditor(combo);
            column.setCellEditor(editor);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Unidades Federativas de Descarregamento!");
        }

        return column;
    }

    /**
     * The empty initial list only gives the combo a model; the editor replaces it on every edit.
     */
    private TableColumn getComboCidadeDescarregamento() {
        TableColumn column = new TableColumn(11);

        List listCidadeDescarregamento = new ArrayList();
        column.setHeaderValue("Cidade Descarregamento");
        DefaultComboBoxModel comboModel = new DefaultComboBoxModel(listCidadeDescarregamento.toArray());
        ContatoComboBox combo = new ContatoComboBox();
        combo.setModel(comboModel);
        CidadeDescarregamentoEditor editor = new CidadeDescarregamentoEditor(combo);
        column.setCellEditor(editor);

        return column;
    }

    /**
     * Reloads the city choices per row, because the valid cities depend on each row's own
     * unloading state.
     */
    private class CidadeDescarregamentoEditor extends DefaultCellEditor {

        public CidadeDescarregamentoEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table,
                Object value, boolean isSelected, int row, int column) {

            // The superclass returns the combo passed to the constructor, so the same combo is
            // reused and refilled for every row.
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(
                    table, value, isSelected, row, column);

            try {
                // This needs the table to be a ContatoTable whose row object is a ManifestoCteNfe;
                // a wrong type throws and is caught below, which shows an error and leaves the
                // combo as it was.
                ManifestoCteNfe vo = (ManifestoCteNfe) ((ContatoTable) table).getObject(row);
                setCidadesDescarregamentoCombo(combo, vo);
                // Done after the model swap, because replacing the model discards whatever was
                // selected before.
                combo.setSelectedItem(value);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar: " + ex.getMessage());
            }

            return combo;
        }
    }

    /**
     * When the row has no unloading state the combo is emptied, so no city of a previously edited
     * row is offered.
     */
    private void setCidadesDescarregamentoCombo(JComboBox combo, ManifestoCteNfe vo)
            throws ExceptionService, Exception {

        // For example, a row with state X gets only X's cities from the city service, while a row
        // with no state gets an empty list.
        if (vo.getUfDescarregamento() != null) {
            List<Cidade> cidades = ((ServiceCidadeImpl) Context.get(ServiceCidadeImpl.class)).getCidadeByUnidadeFederativa(vo.getUfDescarregamento());
            combo.setModel(new DefaultComboBoxModel(cidades.toArray()));
        } else {
            combo.setModel(new DefaultComboBoxModel());
        }
    }
}
