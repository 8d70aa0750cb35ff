/*
 * Shows a modal list of supplier billing units, each rendered as its identifier and person. It
 * blocks until the user confirms with the button or a double click, or cancels. The chosen unit is
 * kept in a field that the static entry point reads once the dialog has closed.
 */
package mentor.utilities.fornecedor;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Modal choice of one of a supplier's billing units.
 */
public class EscolherUnidadeFatFornFrame extends JDialog {

    private final JList<Object> lstUnidades;
    /**
     * Set only by confirmar, so it stays null when the user cancels or closes the window.
     */
    private UnidadeFatFornecedor selecionada;

    private EscolherUnidadeFatFornFrame(List unidades) {
        setTitle("Escolha a Unidade de Faturamento do Fornecedor");
        setModal(true);
        // Every element must be a UnidadeFatFornecedor, since the renderer casts each value.
        lstUnidades = new JList<>(unidades.toArray());
        lstUnidades.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Preselects the first row so an immediate confirm returns it; with an empty list nothing
        // is selected, and confirming yields null.
        lstUnidades.setSelectedIndex(0);
        lstUnidades.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus) {
                UnidadeFatFornecedor u = (UnidadeFatFornecedor) value;
                // Renders text such as "12 - " followed by the person's toString.
                return super.getListCellRendererComponent(list, u.getIdentificador() + " - " + u.getPessoa(), index, selected, focus);
            }
        });
        lstUnidades.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click confirms; a single click just moves the selection.
                if (e.getClickCount() == 2) {
                    confirmar();
                }
            }
        });
        JButton btnOk = new JButton("Confirmar");
        btnOk.addActionListener(e -> confirmar());
        JButton btnCancelar = new JButton("Cancelar");
        // Cancel disposes the dialog without reading the selection, so the result stays null.
        btnCancelar.addActionListener(e -> dispose());
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnOk);
        pnlBotoes.add(btnCancelar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(lstUnidades), BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        setSize(500, 300);
        setLocationRelativeTo(null);
    }

    private void confirmar() {
        selecionada = (UnidadeFatFornecedor) lstUnidades.getSelectedValue();
        dispose();
    }

    /**
     * The unit the user chose, or null when the dialog is cancelled.
     */
    public static UnidadeFatFornecedor showUnidadeFatFornecedor(List unidades) {
        EscolherUnidadeFatFornFrame dialog = new EscolherUnidadeFatFornFrame(unidades);
        dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Because the dialog is modal, setVisible blocks until dispose, so the field read next
        // holds the final choice.
        dialog.setVisible(true);
        return dialog.selecionada;
    }
}
