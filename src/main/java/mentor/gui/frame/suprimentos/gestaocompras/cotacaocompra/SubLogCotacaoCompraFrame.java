/*
 * Shows a quotation's log entries in a table. The table model and columns are built once, in the
 * constructor. Rows arrive only through setList, which first stores the list in the base panel and
 * then hands the stored list to the table. An entry with no previous situation, current situation
 * or user gives a null cell rather than failing.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

import com.touchcomp.basementor.model.vo.LogCotacaoCompra;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;

/**
 * The situation changes of a purchase quotation, one LogCotacaoCompra a row, read-only.
 */
public class SubLogCotacaoCompraFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private final ContatoTable tblLogs = new ContatoTable();

    public SubLogCotacaoCompraFrame() {
        setLayout(new BorderLayout());
        // Starts with an empty list so the table can be shown before any log is set.
        tblLogs.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 5;
            }

            @Override
            public Class getColumnClass(int columnIndex) {
                // Every column is text: getValueAt turns entity values into strings with toString.
                return String.class;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                LogCotacaoCompra log = (LogCotacaoCompra) getObject(rowIndex);
                switch (columnIndex) {
                    case 0:
                        return log.getSituacaoAnterior() != null ? log.getSituacaoAnterior().toString() : null;
                    case 1:
                        return log.getSituacaoAtual() != null ? log.getSituacaoAtual().toString() : null;
                    case 2:
                        return log.getUsuario() != null ? log.getUsuario().toString() : null;
                    case 3:
                        return log.getObservacao();
                    // Column index 4, and any higher index, falls here and gives the user's
                    // observation.
                    default:
                        return log.getObservacaoUsuario();
                }
            }
        });
        StandardColumnModel colunas = new StandardColumnModel();
        colunas.addColumn(colunas.criaColuna(0, 15, true, "Situação Anterior"));
        colunas.addColumn(colunas.criaColuna(1, 15, true, "Situação Atual"));
        colunas.addColumn(colunas.criaColuna(2, 15, true, "Usuário"));
        colunas.addColumn(colunas.criaColuna(3, 30, true, "Observação"));
        colunas.addColumn(colunas.criaColuna(4, 30, true, "Observação do Usuário"));
        // Column indices 0 to 4 must match the cases in getValueAt. The two observation columns
        // get width 30, twice the 15 of the others.
        tblLogs.setColumnModel(colunas);
        tblLogs.setReadOnly();
        add(new JScrollPane(tblLogs), BorderLayout.CENTER);
    }

    @Override
    public void setList(List list) {
        super.setList(list);
        // Reads the list back with getList after super.setList, so the table shows what the base
        // panel stored; the false flag is passed to addRows unchanged.
        tblLogs.addRows(getList(), false);
    }
}
