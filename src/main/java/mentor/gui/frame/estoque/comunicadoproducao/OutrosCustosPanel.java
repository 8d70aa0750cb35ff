/*
 * Edits the other costs of a production-report item in a two-column table of description and
 * value, with Adicionar and Remover buttons above it. An anonymous StandardTableModel reads and
 * writes straight into the ItemComProdOutrosCustos of each row, so edits reach those objects at
 * once. setItemComunicadoProducao loads a copy of the item's list, getItens returns a new list of
 * the rows, and clear empties the table. The panel never writes the list back onto the item
 * itself.
 */
package mentor.gui.frame.estoque.comunicadoproducao;

import com.touchcomp.basementor.model.vo.ItemComProdOutrosCustos;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;

/**
 * The other costs (description and value) of a production-report item, typed in a table.
 */
public class OutrosCustosPanel extends ContatoPanel {

    private final ContatoTable tblItens;
    private final ContatoButton btnAdicionar;
    private final ContatoButton btnRemover;

    public OutrosCustosPanel() {
        setLayout(new BorderLayout());
        tblItens = new ContatoTable(false, null);
        // The table starts with no rows, and every cell in both columns is editable.
        tblItens.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 2;
            }

            @Override
            public Class<?> getColumnClass(int columnIndex) {
                // Column 0 is the description as text, and column 1 is the value as Double.
                return columnIndex == 0 ? String.class : Double.class;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return true;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                ItemComProdOutrosCustos i = (ItemComProdOutrosCustos) getObject(rowIndex);
                return columnIndex == 0 ? i.getDescricao() : i.getValor();
            }

            @Override
            public void setValueAt(Object value, int rowIndex, int columnIndex) {
                ItemComProdOutrosCustos i = (ItemComProdOutrosCustos) getObject(rowIndex);
                if (columnIndex == 0) {
                    i.setDescricao((String) value);
                } else {
                    // A cleared value cell is stored as 0.0, and any Number is converted to a
                    // double; for example, an Integer 5 becomes 5.0.
                    i.setValor(value == null ? 0.0 : ((Number) value).doubleValue());
                }
            }
        });
        StandardColumnModel colunas = new StandardColumnModel();
        colunas.addColumn(colunas.criaColuna(0, 60, true, "Descrição", new ContatoTextField()));
        // The value column edits through a ContatoDoubleTextField, and the description column
        // through a plain text field.
        colunas.addColumn(colunas.criaColuna(1, 20, true, "Valor", new ContatoDoubleTextField(6)));
        tblItens.setColumnModel(colunas);
        add(new JScrollPane(tblItens), BorderLayout.CENTER);

        ContatoPanel pnlBotoes = new ContatoPanel();
        pnlBotoes.setLayout(new FlowLayout(FlowLayout.LEFT));
        btnAdicionar = new ContatoButton();
        btnAdicionar.setText("Adicionar");
        // Each click appends a blank cost object, which the user then fills in through the table.
        btnAdicionar.addActionListener(evt -> tblItens.addRow(new ItemComProdOutrosCustos()));
        btnRemover = new ContatoButton();
        btnRemover.setText("Remover");
        // Removes the rows that are selected in the table.
        btnRemover.addActionListener(evt -> tblItens.deleteSelectedRowsFromStandardTableModel());
        pnlBotoes.add(btnAdicionar);
        pnlBotoes.add(btnRemover);
        add(pnlBotoes, BorderLayout.NORTH);
    }

    public void setItemComunicadoProducao(ItemComunicadoProducao item) {
        // Copying the list keeps table additions and removals out of the item's own collection; a
        // null item or a null list loads an empty table.
        List<ItemComProdOutrosCustos> itens = item == null || item.getItensOutrosCustos() == null
                ? new ArrayList<>() : new ArrayList<>(item.getItensOutrosCustos());
        tblItens.addRows(itens, false);
    }

    public List<ItemComProdOutrosCustos> getItens() {
        // The caller can change the returned list without touching the table's rows, but the cost
        // objects in it are shared.
        return new ArrayList<>(tblItens.getObjects());
    }

    public void clear() {
        tblItens.clear();
    }
}
