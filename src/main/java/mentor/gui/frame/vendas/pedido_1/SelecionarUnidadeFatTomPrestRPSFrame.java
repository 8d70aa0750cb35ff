/*
 * Modal picker that lets the user choose one UnidadeFatTomPrestRPS from a supplied list and hands
 * it back to the caller. showDialog builds the dialog, makes it modal and shows it, so setVisible
 * blocks until ok or cancelar disposes the window; only then is the unidadeFatTomPrestRPS field
 * read and returned. The constructor must create the widgets before initFields registers this
 * dialog as the listener of both buttons, and before afterShow fills the combo box.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.gui.dialogs.DialogsHelper;

public class SelecionarUnidadeFatTomPrestRPSFrame extends javax.swing.JDialog implements ActionListener {

    /**
     * Result that showDialog reads after the dialog closes; it stays null on cancel or when the
     * window is closed without pressing OK.
     */
    private UnidadeFatTomPrestRPS unidadeFatTomPrestRPS;
    private ContatoButton btnCancelar;
    private ContatoButton btnOk;
    private ContatoComboBox cmbUnidadeFaturamentoTomador;
    private ContatoLabel lblUnidadeFaturamentoTomador;
    private ContatoPanel pnlOkCancelar;

    public SelecionarUnidadeFatTomPrestRPSFrame(List<UnidadeFatTomPrestRPS> listUnidadeFatTomPrestRPS) {
        initComponents();
        initFields();
        afterShow(listUnidadeFatTomPrestRPS);
    }

    private void initFields() {
        btnOk.addActionListener(this);
        btnCancelar.addActionListener(this);
    }

    private void afterShow(List<UnidadeFatTomPrestRPS> listUnidadeFatTomPrestRPS) {
        // The list is copied into an ArrayList and then an array to feed the combo box model; an
        // empty list leaves the combo box with no items, so OK then reports an error.
        cmbUnidadeFaturamentoTomador.setModel(new DefaultComboBoxModel(new ArrayList(listUnidadeFatTomPrestRPS).toArray()));
    }

    private void initComponents() {

        lblUnidadeFaturamentoTomador = new ContatoLabel();
        cmbUnidadeFaturamentoTomador = new ContatoComboBox();
        pnlOkCancelar = new ContatoPanel();
        btnOk = new ContatoButton();
        btnCancelar = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        lblUnidadeFaturamentoTomador.setText("Selecione a Unidade de Faturamento que será utilizada no RPS");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        add(lblUnidadeFaturamentoTomador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        add(cmbUnidadeFaturamentoTomador, gridBagConstraints);

        btnOk.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnOk.setText("OK");
        // Minimum, maximum and preferred sizes are set alike so the layout can neither stretch nor
        // shrink the button; Cancelar below gets the same treatment.
        btnOk.setMaximumSize(new java.awt.Dimension(125, 28));
        btnOk.setMinimumSize(new java.awt.Dimension(125, 28));
        btnOk.setPreferredSize(new java.awt.Dimension(125, 28));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlOkCancelar.add(btnOk, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new java.awt.Dimension(125, 28));
        btnCancelar.setMinimumSize(new java.awt.Dimension(125, 28));
        btnCancelar.setPreferredSize(new java.awt.Dimension(125, 28));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlOkCancelar.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlOkCancelar, gridBagConstraints);
    }

    /**
     * Returns the chosen unit, or null when the user cancels. Because setModal(true) comes before
     * setVisible(true), setVisible does not return until the dialog is disposed, which is what
     * makes reading the field on the next line meaningful.
     */
    public static UnidadeFatTomPrestRPS showDialog(List<UnidadeFatTomPrestRPS> listUnidadeFatTomPrestRPS) {
        SelecionarUnidadeFatTomPrestRPSFrame s = new SelecionarUnidadeFatTomPrestRPSFrame(listUnidadeFatTomPrestRPS);
        s.setTitle("Unidade de Faturamento do Tomador");
        s.setSize(800, 400);
        s.setLocationRelativeTo(null);
        s.setModal(true);
        s.setVisible(true);
        return s.unidadeFatTomPrestRPS;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons share this handler, so the event source decides which action runs; any
        // other source is ignored.
        if (ToolMethods.isEquals(e.getSource(), btnOk)) {
            ok();
        } else if (ToolMethods.isEquals(e.getSource(), btnCancelar)) {
            cancelar();
        }
    }

    private void ok() {
        UnidadeFatTomPrestRPS unidadeFaturamentoRPS = (UnidadeFatTomPrestRPS) cmbUnidadeFaturamentoTomador.getSelectedItem();
        // With nothing selected the error is shown and the dialog stays open, leaving the result
        // unset.
        if (ToolMethods.isNull(unidadeFaturamentoRPS)) {
            DialogsHelper.showError("Selecione uma Unidade de Faturamento RPS!");
            return;
        }
        unidadeFatTomPrestRPS = unidadeFaturamentoRPS;
        this.dispose();
    }

    private void cancelar() {
        // Clears any earlier value so showDialog returns null.
        unidadeFatTomPrestRPS = null;
        this.dispose();
    }

}
