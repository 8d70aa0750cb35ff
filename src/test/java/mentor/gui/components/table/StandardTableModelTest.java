/*
 * Puts a one-column StandardTableModel subclass under a ContatoTable and drives the table's list
 * operations through the table, not the model. The rows are plain strings and each cell is its
 * row's object, so getObjects and getValueAt compare directly with Arrays.asList. The last test
 * checks that replacing the rows leaves the caller's earlier list untouched.
 */
package mentor.gui.components.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A table over a StandardTableModel adds, returns, selects and removes its objects.
 */
class StandardTableModelTest {

    /**
     * Shows each row object as its only cell, so getValueAt(row, 0) returns the object stored in
     * that row.
     */
    private static class TextoTableModel extends StandardTableModel {

        TextoTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 1;
        }

        @Override
        public Object getValueAt(int row, int column) {
            return getObject(row);
        }
    }

    private static ContatoTable novaTabela() {
        ContatoTable tabela = new ContatoTable();
        tabela.setModel(new TextoTableModel(new ArrayList()));
        // An anonymous StandardColumnModel whose initializer adds the single column, over model
        // column 0.
        tabela.setColumnModel(new StandardColumnModel() {
            {
                addColumn(criaColuna(0, 50, true, "Texto"));
            }
        });
        return tabela;
    }

    @Test
    void adicionaDevolveSelecionaERemove() {
        ContatoTable tabela = novaTabela();
        // the table holds the list given, as a screen's record list
        tabela.addRows(new ArrayList(Arrays.asList("a", "b")), false);
        tabela.addRow("c");
        assertEquals(Arrays.asList("a", "b", "c"), tabela.getObjects());
        assertEquals("b", tabela.getValueAt(1, 0));

        // Rows 1 to 2 are selected, so the selected objects are "b" and "c". Deleting them leaves
        // only "a".
        tabela.setSelectRows(1, 2);
        assertEquals(Arrays.asList("b", "c"), tabela.getSelectedObjects());
        tabela.deleteSelectedRowsFromStandardTableModel(true);
        assertEquals(Arrays.asList("a"), tabela.getObjects());

        // Moving down on the single remaining row leaves the list as it is. "d" is then added
        // after "a", selected and moved up, so it leads the list and stays selected.
        tabela.moveDownSelectedRow();
        tabela.addRow("d");
        tabela.setSelectRows(1, 1);
        tabela.moveUpSelectedRow();
        assertEquals(Arrays.asList("d", "a"), tabela.getObjects());
        assertSame("d", tabela.getSelectedObject());
    }

    @Test
    void semModeloDeColunasUsaAsDoModelo() {
        ContatoTable tabela = new ContatoTable();
        tabela.setModel(new TextoTableModel(new ArrayList(Arrays.asList("a"))));
        // With no column model set, the table takes its columns from the model's getColumnCount,
        // here 1.
        assertEquals(1, tabela.getColumnCount());
        assertEquals("a", tabela.getValueAt(0, 0));
    }

    @Test
    void substituirNaoEsvaziaAListaDeOutro() {
        ContatoTable tabela = novaTabela();
        List itensDoRegistro = new ArrayList(Arrays.asList("x", "y"));
        tabela.addRows(itensDoRegistro, false);
        // The second addRows replaces the rows instead of appending, yet the list passed first
        // keeps its two items.
        tabela.addRows(Arrays.asList("z"), false);
        assertEquals(Arrays.asList("z"), tabela.getObjects());
        assertEquals(Arrays.asList("x", "y"), itensDoRegistro);
        tabela.clearTable();
        assertTrue(tabela.getObjects().isEmpty());
    }
}
