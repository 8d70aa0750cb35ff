/*
 * Read-only panel that shows in a table the bank movements linked to one payment form group. The
 * anonymous table model maps each MovimentoBancario row into six columns: identifier, posting
 * date, account, debit or credit, value and history. currentObjectToScreen hands the group's
 * movement list to the table.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import mentor.gui.components.table.StandardTableModel;

/**
 * The bank movements a settlement's payment form generated, read-only.
 */
public class MovimentoBancarioBaixaTitFrame extends ContatoPanel {

    private final ContatoTable tblMovimentos = new ContatoTable();

    public MovimentoBancarioBaixaTitFrame() {
        setLayout(new BorderLayout());
        tblMovimentos.setModel(new StandardTableModel(new ArrayList()) {
            private final String[] colunas = {"Identificador", "Data", "Conta", "Débito/Crédito", "Valor", "Histórico"};

            @Override
            public int getColumnCount() {
                return colunas.length;
            }

            @Override
            public String getColumnName(int column) {
                return colunas[column];
            }

            @Override
            public Class<?> getColumnClass(int column) {
                // Declaring the date column as Date and the value column as Double lets the table
                // render them by type instead of as plain text.
                return column == 1 ? Date.class : column == 4 ? Double.class : Object.class;
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }

            @Override
            public Object getValueAt(int row, int column) {
                MovimentoBancario m = (MovimentoBancario) getObject(row);
                switch (column) {
                    case 0:
                        return m.getIdentificador();
                    case 1:
                        return m.getDataLancamento();
                    case 2:
                        return m.getContaValor();
                    case 3:
                        // Only a debCred of 1 is shown as credit; null or any other value is shown
                        // as debit.
                        return m.getDebCred() != null && m.getDebCred() == 1 ? "Crédito" : "Débito";
                    case 4:
                        return m.getValor();
                    default:
                        return m.getHistorico();
                }
            }
        });
        // Editing is blocked both here on the table and by isCellEditable in the model.
        tblMovimentos.setReadOnly();
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblMovimentos);
        add(scroll, BorderLayout.CENTER);
    }

    public void currentObjectToScreen(GrupoDeBaixaFormas grupo) {
        // A null group, or a group without a movement list, gives the table an empty list instead
        // of failing.
        List movimentos = grupo != null && grupo.getMovimentoBancario() != null ? grupo.getMovimentoBancario() : new ArrayList();
        tblMovimentos.addRows(movimentos, false);
    }
}
