/*
 * Lets the user edit, add and remove a product's commission ranges in a modal dialog, then returns
 * the rows. The caller's maps are copied into a new list, and an anonymous table model reads and
 * writes that list through the CHAVES keys, showing the Short ATIVO flag as a check box.
 * showDialog returns the list only when the user confirms.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.model.vo.Produto;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Edits the commission percentages of a price table item by sale value range.
 */
public class AtualizarComissaoDialog extends JDialog {

    /**
     * Map keys by column index, in the same order as TITULOS; the model's column count comes from
     * this array.
     */
    private static final String[] CHAVES = new String[]{"VALOR_INICIAL", "VALOR_FINAL", "PERC_COMISSAO", "ATIVO"};
    private static final String[] TITULOS = new String[]{"Valor Inicial", "Valor Final", "% Comissão", "Ativo"};

    private final List<HashMap> linhas;
    private final JTable tblComissoes;
    private boolean confirmado;

    private AtualizarComissaoDialog(List<HashMap> dados, Produto produto) {
        setTitle("Comissões - " + produto);
        setModal(true);
        // Only the list is copied, and the maps inside it are still the caller's. Cell edits
        // therefore change those maps even when the dialog is later cancelled, while added and
        // removed rows stay in this copy.
        linhas = new ArrayList<>(dados);
        AbstractTableModel model = new AbstractTableModel() {
            @Override
            public int getRowCount() {
                return linhas.size();
            }

            @Override
            public int getColumnCount() {
                return CHAVES.length;
            }

            @Override
            public String getColumnName(int column) {
                return TITULOS[column];
            }

            @Override
            public Class<?> getColumnClass(int column) {
                // Column 3 is the ATIVO flag, shown as a check box; the range and percentage
                // columns are edited as Double.
                return column == 3 ? Boolean.class : Double.class;
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return true;
            }

            @Override
            public Object getValueAt(int row, int column) {
                Object v = linhas.get(row).get(CHAVES[column]);
                // Only a Short equal to 1 reads as ticked; null, 0 or a 1 of another type shows as
                // unticked.
                return column == 3 ? Short.valueOf((short) 1).equals(v) : v;
            }

            @Override
            public void setValueAt(Object value, int row, int column) {
                // Stores the flag back as Short 1 or 0, the type getValueAt tests for; other
                // columns store the edited value unchanged.
                linhas.get(row).put(CHAVES[column], column == 3 ? (Boolean.TRUE.equals(value) ? (short) 1 : (short) 0) : value);
            }
        };
        tblComissoes = new JTable(model);
        JButton btnAdicionar = new JButton("Adicionar");
        btnAdicionar.addActionListener(e -> {
            HashMap h = new HashMap();
            // New rows start with a range of 0 to 0 at 0%, active, and with no IDENTIFICADOR.
            h.put("VALOR_INICIAL", 0.0);
            h.put("VALOR_FINAL", 0.0);
            h.put("PERC_COMISSAO", 0.0);
            h.put("ATIVO", (short) 1);
            linhas.add(h);
            model.fireTableDataChanged();
        });
        JButton btnRemover = new JButton("Remover");
        btnRemover.addActionListener(e -> {
            // With no row selected the index is -1 and nothing is removed.
            int row = tblComissoes.getSelectedRow();
            if (row >= 0) {
                linhas.remove(row);
                model.fireTableDataChanged();
            }
        });
        JButton btnOk = new JButton("Confirmar");
        btnOk.addActionListener(e -> {
            // Commits a cell that is still being edited; otherwise its typed value would not reach
            // the map before the list is returned.
            if (tblComissoes.isEditing()) {
                tblComissoes.getCellEditor().stopCellEditing();
            }
            confirmado = true;
            dispose();
        });
        JButton btnCancelar = new JButton("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnAdicionar);
        pnlBotoes.add(btnRemover);
        pnlBotoes.add(btnOk);
        pnlBotoes.add(btnCancelar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(tblComissoes), BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        setSize(600, 300);
        setLocationRelativeTo(null);
    }

    /**
     * The commission rows as edited (maps with "VALOR_INICIAL", "VALOR_FINAL", "PERC_COMISSAO",
     * "ATIVO" and, for the rows given, their "IDENTIFICADOR"); null when cancelled.
     */
    public static List<HashMap> showDialog(List<HashMap> dados, Produto produto) {
        AtualizarComissaoDialog d = new AtualizarComissaoDialog(dados, produto);
        d.setVisible(true);
        return d.confirmado ? d.linhas : null;
    }
}
