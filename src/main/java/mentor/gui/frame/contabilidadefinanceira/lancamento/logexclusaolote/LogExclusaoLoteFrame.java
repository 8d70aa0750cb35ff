/*
 * Loads the batch-deletion log records, newest deletion first, and shows them in a read-only
 * six-column table inside a modal dialog over the main frame. An anonymous table model maps each
 * column index to one getter of the log record, and a separately built column model supplies
 * titles and widths for the same indexes. Adding or reordering a column means changing
 * getColumnCount, getColumnClass, getValueAt and the column list together.
 */
package mentor.gui.frame.contabilidadefinanceira.lancamento.logexclusaolote;

import com.touchcomp.basementor.model.vo.LogExclusaoLoteContabil;

import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * The log of the deletions of accounting batches, newest first, in a modal dialog.
 */
public class LogExclusaoLoteFrame {

    public static void showDialog() {
        // The HQL query has no parameters, so an empty map is passed; the order by puts the latest
        // dataHoraExclusao in the first row.
        List logs = DAOFactory.getInstance().getDAOLogExclusaoLoteContabil().executeHQL(new HashMap(),
                "from LogExclusaoLoteContabil l order by l.dataHoraExclusao desc");
        ContatoTable tabela = new ContatoTable();
        // A null query result becomes an empty list, so the model always gets a list and the
        // dialog opens with no rows.
        tabela.setModel(new StandardTableModel(logs != null ? logs : new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 6;
            }

            @Override
            public Class getColumnClass(int columnIndex) {
                // Columns 0, 4 and 5 are typed as dates, 1 as text and 2 and 3 as Long; for
                // example, index 3 fails both date tests and is not 1, so it becomes Long.
                return columnIndex == 0 || columnIndex >= 4 ? Date.class : columnIndex == 1 ? String.class : Long.class;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                LogExclusaoLoteContabil log = (LogExclusaoLoteContabil) getObject(rowIndex);
                switch (columnIndex) {
                    case 0:
                        return log.getDataHoraExclusao();
                    case 1:
                        // A log without a user gives an empty cell instead of a
                        // NullPointerException on toString.
                        return log.getUsuario() != null ? log.getUsuario().toString() : null;
                    case 2:
                        return log.getLoteInicial();
                    case 3:
                        return log.getLoteFinal();
                    case 4:
                        return log.getDataInicial();
                    // Index 5, the final date, is the only index that falls through to default
                    // while getColumnCount returns 6.
                    default:
                        return log.getDataFinal();
                }
            }
        });
        // Titles and widths follow the same index order as getValueAt, with the exclusion time and
        // the user given the widest columns.
        StandardColumnModel colunas = new StandardColumnModel();
        colunas.addColumn(colunas.criaColuna(0, 15, true, "Data/Hora Exclusão"));
        colunas.addColumn(colunas.criaColuna(1, 20, true, "Usuário"));
        colunas.addColumn(colunas.criaColuna(2, 10, true, "Lote Inicial"));
        colunas.addColumn(colunas.criaColuna(3, 10, true, "Lote Final"));
        colunas.addColumn(colunas.criaColuna(4, 10, true, "Data Inicial"));
        colunas.addColumn(colunas.criaColuna(5, 10, true, "Data Final"));
        tabela.setColumnModel(colunas);
        tabela.setReadOnly();

        JDialog dialog = new JDialog(MainFrame.getInstance(), "Log de Exclusão de Lotes", true);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(new JScrollPane(tabela), BorderLayout.CENTER);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setSize(800, 400);
        dialog.setLocationRelativeTo(null);
        // The dialog is modal, so this call blocks until the user closes it; DISPOSE_ON_CLOSE then
        // releases the window.
        dialog.setVisible(true);
    }
}
