/*
 * Modal dialog that lists the titles returned by a search callback supplied by the caller, and
 * returns the rows the user confirms. The callback fills the shared titulos list, which backs the
 * table model. Confirmar copies the selected rows into selecionados and closes the dialog, and
 * showAndGet reads that field once the modal dialog has closed. Without a filter panel, the search
 * runs once in the constructor and no search button is shown.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import com.touchcomp.basementor.model.vo.Titulo;

/**
 * A modal list of titles to choose from; the title search dialogs of the settlement screen fill it
 * through their own filter panel.
 */
public class SelecaoTitulosDialog extends JDialog {

    /**
     * Callback that produces the titles to list; it may return null when there is no result.
     */
    public interface Pesquisa {

        List<Titulo> pesquisar();
    }

    /**
     * Backing list of the table model, refilled in place on each search so that the model keeps
     * the same reference.
     */
    private final List<Titulo> titulos = new ArrayList<>();
    private final JTable table;
    /**
     * Stays null until Confirmar is pressed, which is how a cancelled dialog is told apart from a
     * confirmed empty selection.
     */
    private List<Titulo> selecionados;

    public SelecaoTitulosDialog(String titulo, JComponent filtros, Pesquisa pesquisa, boolean multipla) {
        setTitle(titulo);
        setModal(true);
        AbstractTableModel model = new AbstractTableModel() {
            private final String[] colunas = {"Título", "Parcela", "Pessoa", "Emissão", "Vencimento", "Valor", "Saldo"};

            @Override
            public int getRowCount() {
                return titulos.size();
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
                // Emission and due dates are typed as Date and value and balance as Double, so the
                // table renders them by type.
                return column == 3 || column == 4 ? Date.class : column >= 5 ? Double.class : Object.class;
            }

            @Override
            public Object getValueAt(int row, int column) {
                Titulo t = titulos.get(row);
                switch (column) {
                    case 0:
                        return t.getIdentificador();
                    case 1:
                        return t.getNumParcTituloEstnota();
                    case 2:
                        return t.getPessoa();
                    case 3:
                        return t.getDataEmissao();
                    case 4:
                        return t.getDataVencimento();
                    case 5:
                        return t.getValor();
                    default:
                        return t.getValorSaldo();
                }
            }
        };
        table = new JTable(model);
        // Single selection returns at most one title; callers passing true can get several.
        table.setSelectionMode(multipla ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
        JPanel pnlTopo = new JPanel(new FlowLayout(FlowLayout.LEFT));
        if (filtros != null) {
            pnlTopo.add(filtros);
        }
        JButton btnPesquisar = new JButton("Pesquisar");
        btnPesquisar.addActionListener(e -> {
            // Previous results are cleared before the search, so a null or empty result shows an
            // empty table; fireTableDataChanged makes the table read the rows again.
            titulos.clear();
            List<Titulo> achados = pesquisa.pesquisar();
            if (achados != null) {
                titulos.addAll(achados);
            }
            model.fireTableDataChanged();
        });
        if (filtros != null) {
            pnlTopo.add(btnPesquisar);
        }
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton btnOk = new JButton("Confirmar");
        btnOk.addActionListener(e -> {
            selecionados = new ArrayList<>();
            for (int row : table.getSelectedRows()) {
                // Selected view rows are mapped back to model indexes before the list is read, so
                // the right title is taken even if the table's rows are sorted or filtered.
                selecionados.add(titulos.get(table.convertRowIndexToModel(row)));
            }
            dispose();
        });
        JButton btnCancelar = new JButton("Cancelar");
        // Cancelling, like closing the window, leaves selecionados null.
        btnCancelar.addActionListener(e -> dispose());
        pnlBotoes.add(btnOk);
        pnlBotoes.add(btnCancelar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pnlTopo, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        // doClick fires the listener even though the button was never added to the panel, so the
        // list is loaded here, after the model and table exist.
        if (filtros == null) {
            btnPesquisar.doClick();
        }
        setSize(800, 450);
        setLocationRelativeTo(null);
    }

    /**
     * Shows the dialog and gives the titles chosen, or null when it is cancelled.
     */
    public List<Titulo> showAndGet() {
        // setVisible blocks because the dialog is modal, so selecionados is read only after the
        // user has confirmed or closed it.
        setVisible(true);
        return selecionados;
    }
}
