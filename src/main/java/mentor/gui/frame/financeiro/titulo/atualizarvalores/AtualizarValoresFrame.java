/*
 * A modal dialog that edits the due date and value of each title listed in row maps. Edits are
 * applied straight to the Titulo entities. Before a title's first edit, its due date, value and
 * balance are saved aside. When the dialog closes without Confirmar, showDialog puts those saved
 * values back, so the titles come out unchanged; when it is confirmed, showDialog returns the
 * edited titles in the order they were first edited.
 */
package mentor.gui.frame.financeiro.titulo.atualizarvalores;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import com.touchcomp.basementor.model.vo.Titulo;

/**
 * Changes the value and the due date of the titles of a generation that were not settled yet. Each
 * row is a map: TITULO the title, TITULO_BAIXADO 1 when it was settled (then it is read-only).
 */
public class AtualizarValoresFrame extends JDialog {

    /**
     * The caller's row maps, used as given; each holds the title under TITULO and an optional
     * TITULO_BAIXADO flag.
     */
    private final List<Map> linhas;
    /**
     * Each title appears once, in the order of its first edit; this is the list returned on
     * Confirmar.
     */
    private final List<Titulo> alterados = new ArrayList<>();
    /**
     * Keys are compared by reference, so two distinct titles that are equal by equals still get
     * separate snapshots. Each value array holds due date, value and balance, in that order.
     */
    private final Map<Titulo, Object[]> originais = new IdentityHashMap<>();
    /**
     * Set only by Confirmar; closing the window or pressing Cancelar leaves it false.
     */
    private boolean confirmado;

    private AtualizarValoresFrame(List<Map> linhas) {
        this.linhas = linhas;
        setTitle("Atualizar Valores dos Títulos");
        setModal(true);
        AbstractTableModel model = new AbstractTableModel() {
            private final String[] colunas = {"Título", "Parcela", "Vencimento", "Valor", "Baixado"};

            @Override
            public int getRowCount() {
                return linhas.size();
            }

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
                return column == 2 ? Date.class : column == 3 ? Double.class : Object.class;
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                // Only the due-date and value columns are editable, and only for rows whose title
                // is not settled.
                return (column == 2 || column == 3) && !isBaixado(linhas.get(row));
            }

            @Override
            public Object getValueAt(int row, int column) {
                Titulo t = (Titulo) linhas.get(row).get("TITULO");
                switch (column) {
                    case 0:
                        return t.getIdentificador();
                    case 1:
                        return t.getNumParcTituloEstnota();
                    case 2:
                        return t.getDataVencimento();
                    case 3:
                        return t.getValor();
                    default:
                        return isBaixado(linhas.get(row)) ? "Sim" : "Não";
                }
            }

            @Override
            public void setValueAt(Object value, int row, int column) {
                Titulo t = (Titulo) linhas.get(row).get("TITULO");
                // The snapshot is taken once, before the first change, so later edits cannot
                // overwrite the values that a cancel restores.
                if (!originais.containsKey(t)) {
                    originais.put(t, new Object[]{t.getDataVencimento(), t.getValor(), t.getValorSaldo()});
                }
                if (column == 2 && value != null) {
                    t.setDataVencimento((Date) value);
                } else if (column == 3 && value != null) {
                    double novo = ((Number) value).doubleValue();
                    // The amount already paid is kept while the value changes. For example, value
                    // 100.0 and balance 30.0 mean 70.0 paid, so a new value of 150.0 gives a
                    // balance of 80.0. Null value or balance counts as 0.0.
                    double pago = (t.getValor() != null ? t.getValor() : 0.0) - (t.getValorSaldo() != null ? t.getValorSaldo() : 0.0);
                    t.setValor(novo);
                    t.setValorSaldo(novo - pago);
                }
                // A title is recorded as changed even when the edit value was null and nothing was
                // set.
                if (!alterados.contains(t)) {
                    alterados.add(t);
                }
            }
        };
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton btnOk = new JButton("Confirmar");
        btnOk.addActionListener(e -> {
            confirmado = true;
            dispose();
        });
        JButton btnCancelar = new JButton("Cancelar");
        // Cancel only closes; the restore happens in showDialog once the modal call returns.
        btnCancelar.addActionListener(e -> dispose());
        pnlBotoes.add(btnOk);
        pnlBotoes.add(btnCancelar);
        getContentPane().setLayout(new BorderLayout());
        // The table is built on the anonymous model, so all edits pass through its setValueAt.
        getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        setSize(600, 350);
        setLocationRelativeTo(null);
    }

    private static boolean isBaixado(Map linha) {
        Object b = linha.get("TITULO_BAIXADO");
        // Only a Number equal to 1 counts as settled; a missing flag, another number or a
        // non-number does not.
        return b instanceof Number && ((Number) b).intValue() == 1;
    }

    /**
     * The titles changed, or an empty list when nothing changed or the dialog was cancelled.
     */
    public static List showDialog(List linhas) {
        AtualizarValoresFrame dialog = new AtualizarValoresFrame(linhas);
        // The dialog is modal, so this call blocks until Confirmar, Cancelar or closing the window
        // disposes it.
        dialog.setVisible(true);
        if (!dialog.confirmado) {
            // Without confirmation, each edited title gets back its saved due date, value and
            // balance, undoing the edits already written to the entities.
            for (Map.Entry<Titulo, Object[]> e : dialog.originais.entrySet()) {
                e.getKey().setDataVencimento((Date) e.getValue()[0]);
                e.getKey().setValor((Double) e.getValue()[1]);
                e.getKey().setValorSaldo((Double) e.getValue()[2]);
            }
        }
        // Returns the edited titles when confirmed, otherwise a new empty list.
        return dialog.confirmado ? dialog.alterados : new ArrayList();
    }
}
