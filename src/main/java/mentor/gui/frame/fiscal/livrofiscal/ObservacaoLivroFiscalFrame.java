/*
 * Edits a list of observations in a one-column table whose model reads and writes each row's
 * content directly on the ObservacaoLivroFiscal objects. setList loads the rows and getList
 * returns the table's current objects. The caller therefore gets back every added, edited and
 * removed row.
 */
package mentor.gui.frame.fiscal.livrofiscal;

import com.touchcomp.basementor.model.vo.ObservacaoLivroFiscal;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;

/**
 * The observations of a tax book entry: one ObservacaoLivroFiscal a row, its text edited in place.
 */
public class ObservacaoLivroFiscalFrame extends BasePanel {

    private final ContatoTable tblObservacoes = new ContatoTable();

    public ObservacaoLivroFiscalFrame() {
        setLayout(new BorderLayout());
        // The model starts empty; rows arrive through setList or the Adicionar button.
        tblObservacoes.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 1;
            }

            @Override
            public Class getColumnClass(int columnIndex) {
                return String.class;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return true;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                return ((ObservacaoLivroFiscal) getObject(rowIndex)).getConteudo();
            }

            // Writes the edited text straight into the object, so no separate step is needed to
            // copy the screen back to the object.
            @Override
            public void setValueAt(Object value, int rowIndex, int columnIndex) {
                ((ObservacaoLivroFiscal) getObject(rowIndex)).setConteudo((String) value);
            }
        });
        StandardColumnModel colunas = new StandardColumnModel();
        colunas.addColumn(colunas.criaColuna(0, 100, true, "Observação"));
        tblObservacoes.setColumnModel(colunas);
        tblObservacoes.setReadWrite();
        ContatoButton btnNovo = new ContatoButton();
        btnNovo.setText("Adicionar");
        // Adds a new observation object as a row, and getList then returns it with the rest.
        btnNovo.addActionListener(e -> tblObservacoes.addRow(new ObservacaoLivroFiscal()));
        ContatoButton btnRemover = new ContatoButton();
        btnRemover.setText("Remover");
        // Removes the selected rows from the model itself, so they are also gone from getList.
        btnRemover.addActionListener(e -> tblObservacoes.deleteSelectedRowsFromStandardTableModel());
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlBotoes.add(btnNovo);
        pnlBotoes.add(btnRemover);
        add(pnlBotoes, BorderLayout.NORTH);
        add(new JScrollPane(tblObservacoes), BorderLayout.CENTER);
    }

    @Override
    public List getList() {
        return tblObservacoes.getObjects();
    }

    @Override
    public void setList(List list) {
        super.setList(list);
        // A null list loads as an empty table instead of failing.
        tblObservacoes.addRows(list != null ? list : new ArrayList(), false);
    }

    @Override
    public boolean first() {
        // With no rows there is nothing to select, so the method returns false.
        if (tblObservacoes.getRowCount() == 0) {
            return false;
        }
        tblObservacoes.setRowSelectionInterval(0, 0);
        return true;
    }
}
