/*
 * Modal dialog that lists the search fields of one SearchClass in a table with two columns: a
 * description and an Active checkbox. Ticking a box writes 1 or 0 straight into that field's ativo
 * value on the SearchClass object passed in, so a change exists in memory as soon as it is made.
 * Salvar then persists the whole SearchClass through Service.simpleSave and closes the dialog.
 * Closing without saving still leaves the edited flags in the object.
 */
package mentor.gui.frame.framework.finder;

import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import mentor.dao.BaseDAO;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

/**
 * Lets the user choose which fields of a class the finder offers, and saves the choice.
 */
public class OpcoesPesquisaFrame extends JDialog {

    private static final TLogger logger = TLogger.get(OpcoesPesquisaFrame.class);
    private final SearchClass searchClass;

    private OpcoesPesquisaFrame(Window owner, SearchClass searchClass) {
        super(owner, "Campos da pesquisa");
        this.searchClass = searchClass;
        // Modal, so the setVisible call in showDialog blocks until the dialog closes.
        setModal(true);
        JTable table = new JTable(new FieldsModel());
        JButton btnSalvar = new JButton("Salvar");
        btnSalvar.addActionListener(e -> salvar());
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnSalvar);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        // Fixed 500 by 400 size, centred on the owner, or on the screen when the owner is null.
        setSize(500, 400);
        setLocationRelativeTo(owner);
    }

    public static void showDialog(Window owner, SearchClass searchClass) {
        // A null class gets a message instead of a dialog, because the table model reads its field
        // list directly.
        if (searchClass == null) {
            DialogsHelper.showInfo("Classe sem configuração de pesquisa.");
            return;
        }
        new OpcoesPesquisaFrame(owner, searchClass).setVisible(true);
    }

    private void salvar() {
        try {
            // If the save fails, the dialog stays open with the edits, so the user can try again.
            Service.simpleSave(BaseDAO.GENERIC_DAO, searchClass);
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar as opções de pesquisa: " + ex.getMessage());
        }
    }

    private class FieldsModel extends AbstractTableModel {

        @Override
        public int getRowCount() {
            // Reads the field list on every call, so rows follow its current order and size.
            return searchClass.getSearchFields().size();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            return column == 0 ? "Campo" : "Ativo";
        }

        @Override
        public Class<?> getColumnClass(int column) {
            return column == 0 ? String.class : Boolean.class;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // Only the Active column is editable; descriptions are fixed.
            return column == 1;
        }

        @Override
        public Object getValueAt(int row, int column) {
            SearchClassField field = searchClass.getSearchFields().get(row);
            // Active shows ticked only when ativo equals the short value 1; a value of 0, null or
            // anything else shows unticked.
            return column == 0 ? field.getDescricao() : Short.valueOf((short) 1).equals(field.getAtivo());
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            // Any value other than Boolean.TRUE stores 0.
            searchClass.getSearchFields().get(row).setAtivo(Boolean.TRUE.equals(value) ? (short) 1 : (short) 0);
        }
    }
}
