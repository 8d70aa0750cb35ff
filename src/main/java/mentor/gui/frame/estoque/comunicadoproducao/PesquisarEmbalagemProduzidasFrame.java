/*
 * Shows a modal dialog that asks for a processing date, a cost center, a stock center and an
 * optional product, and hands them back as a map. The static showDialog builds the dialog and
 * blocks on setVisible until the Confirm handler validates the input, fills the shared map and
 * disposes the window. The date is the only required input. Choosing a stock center triggers a
 * confirmation that, when refused, clears that field and keeps the dialog open. Closing the window
 * any other way returns the map still empty.
 */
package mentor.gui.frame.estoque.comunicadoproducao;

import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;

public class PesquisarEmbalagemProduzidasFrame extends JDialog implements ActionListener {

    /**
     * Result map shared between the button handler and showDialog. It receives its four keys only
     * after validation passes, so callers get an empty map when the user closed the dialog without
     * confirming.
     */
    private HashMap h = new HashMap();

    private ContatoButton btnConfirmar;
    private ContatoLabel contatoLabel1;
    private ContatoLabel lblInformeDataProcessamento;
    private CentroCustoSearchFrame pnlCentroCusto;
    private SearchEntityFrame pnlCentroEstoque;
    private SearchEntityFrame pnlProduto;
    private ContatoDateTimeTextField txtDataProcessamento;

    public PesquisarEmbalagemProduzidasFrame() {
        initComponents();
        initFields();
    }

    /**
     * Runs after initComponents because it needs the button and search panels already built. Only
     * the stock center and product panels get their DAO here.
     */
    private void initFields() {
        btnConfirmar.addActionListener(this);
        pnlCentroEstoque.setReadWriteDontUpdate();

        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getDAOProduto());
    }

    /**
     * Lays everything out in one GridBagLayout column. The gridy values 0, 1, 2, 5, 6, 7 and 11
     * only fix the top-to-bottom order, because rows with no component take no height, so the
     * Confirm button ends up last.
     */
    private void initComponents() {

        lblInformeDataProcessamento = new ContatoLabel();
        txtDataProcessamento = new ContatoDateTimeTextField();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlCentroEstoque = new SearchEntityFrame();
        btnConfirmar = new ContatoButton();
        pnlProduto = new SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();

        getContentPane().setLayout(new GridBagLayout());

        lblInformeDataProcessamento.setText("Informe a Data para Processamento");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(lblInformeDataProcessamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        getContentPane().add(txtDataProcessamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(pnlCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(pnlCentroEstoque, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new Dimension(141, 29));
        btnConfirmar.setMinimumSize(new Dimension(141, 29));
        btnConfirmar.setPreferredSize(new Dimension(141, 29));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(pnlProduto, gridBagConstraints);

        // Row 6 places this hint between the stock center panel at row 5 and the product panel at
        // row 7, using the default constraints for anchor and insets.
        contatoLabel1.setText("Produto é opcional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;

        this.getContentPane().add(contatoLabel1, gridBagConstraints);
    }

    /**
     * Fixes the size at 1000 by 300 and centers the dialog on screen. Because it is modal,
     * setVisible(true) does not return until dispose or a window close, so the map returned next
     * already holds whatever the handler stored.
     */
    public static HashMap showDialog() {
        PesquisarEmbalagemProduzidasFrame p = new PesquisarEmbalagemProduzidasFrame();
        p.setSize(1000, 300);
        p.setLocationRelativeTo(null);
        p.setModal(true);
        p.setVisible(true);
        return p.h;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnConfirmar)) {
            informarDataCentroCusto();
        }
    }

    /**
     * Stores the keys DATA_PROCESSAMENTO, CENTRO_CUSTO, CENTRO_ESTOQUE and PRODUTO, though only
     * the date is checked for presence. Disposing here is what releases the blocked showDialog
     * call.
     */
    private void informarDataCentroCusto() {
        if (validarDados()) {
            h.put("DATA_PROCESSAMENTO", txtDataProcessamento.getCurrentDate());
            h.put("CENTRO_CUSTO", pnlCentroCusto.getCurrentObject());
            h.put("CENTRO_ESTOQUE", pnlCentroEstoque.getCurrentObject());
            h.put("PRODUTO", pnlProduto.getCurrentObject());
            dispose();
        }
    }

    /**
     * Returns false to keep the dialog open in two cases: no date is filled, which shows an error,
     * or a stock center is chosen and the user refuses the replication warning.
     */
    private boolean validarDados() {
        if (txtDataProcessamento.getCurrentDate() == null) {
            DialogsHelper.showError("Informar a Data do Processamento!");
            return false;
        }
        if (!ToolMethods.isNull(pnlCentroEstoque.getCurrentObject())) {
            int op = DialogsHelper.showQuestion("O Centro de Estocagem selecionado será replicado para os demais Itens do Comunicado de Produção. Deseja continuar?");
            if (op != JOptionPane.YES_OPTION) {
                // Clearing the stock center lets the user press Confirm again without it, and that
                // attempt passes with no question asked.
                pnlCentroEstoque.clear();
                return false;
            }
        }
        return true;
    }
}
