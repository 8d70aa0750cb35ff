/*
 * Shows a modal list of order items, each with a print flag, plus a free-text note, and sends a
 * text block built from the flagged items to the print helper. showDialog creates the dialog with
 * the caller's list of item maps. Keys then reach it through the calling PedidoComercio2Frame, or
 * through a pushed event queue when there is no caller. F1 or the confirm button runs
 * confirmarImpressao, and F3 or the cancel button disposes the dialog. The same list is handed to
 * the table and later read by getMensagemImpressao for each map's IMPRIMIR flag and ITEM value.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;

import java.awt.AWTEvent;
import java.awt.GridBagConstraints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.ImpressaoItemPedidoComercioColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.ImpressaoItemPedidoComercioTableModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.util.UtilImprimirPedidoComercio;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;

public class ImprimirItemPedidoFrame extends javax.swing.JDialog implements OuvirEventosTeclado, ActionListener {

    private static final TLogger logger = TLogger.get(ImprimirItemPedidoFrame.class);

    /**
     * Each map is read under two keys: "ITEM" holds an ItemPedidoComercio and "IMPRIMIR" holds a
     * Boolean print flag; cancelar sets the field to null.
     */
    private List<HashMap> itens;
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoScrollPane scroll1;
    private ContatoTable tblItens;
    private ContatoTextComponent txtObservacao;

    /* construnctor */
    public ImprimirItemPedidoFrame(java.awt.Frame parent, boolean modal, List<HashMap> itens) {
        super(parent, modal);
        initComponents();
        // The table model must be set here, before addRows, so the rows go into the item table
        // model rather than the placeholder model set inside initComponents.
        initTable();
        this.itens = itens;
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
        tblItens.addRows(itens, false);
        txtObservacao.requestFocus();
    }

    /* componentes */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnConfirmar = new ContatoButton();
        scroll1 = new ContatoScrollPane();
        txtObservacao = new ContatoTextComponent();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblItens = new ContatoTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(650, 600));
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Observações:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(contatoLabel1, gridBagConstraints);

        btnCancelar.setText("F3 - Cancelar");
        btnCancelar.setFont(btnCancelar.getFont().deriveFont(btnCancelar.getFont().getSize() + 9f));
        btnCancelar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        btnConfirmar.setText("F1 - Confirmar");
        btnConfirmar.setFont(btnConfirmar.getFont().deriveFont(btnConfirmar.getFont().getSize() + 9f));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        contatoPanel1.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        scroll1.setMaximumSize(new java.awt.Dimension(800, 150));
        scroll1.setMinimumSize(new java.awt.Dimension(800, 150));
        scroll1.setPreferredSize(new java.awt.Dimension(800, 150));
        scroll1.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        getContentPane().add(scroll1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 324));

        // Placeholder model with four empty rows; initTable replaces both the model and the column
        // model right after initComponents returns.
        tblItens.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblItens.setRowHeight(22);
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;

        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;

        getContentPane().add(jScrollPane1, gridBagConstraints);

        pack();
    }

    /**
     * The dialog is modal, so setVisible blocks until one of the close paths disposes it. With no
     * calling frame, initDefaulListener installs an event queue that feeds F1/F3 presses to this
     * dialog.
     */
    public static void showDialog(final PedidoComercio2Frame pedidoComercio2, List<HashMap> itens) throws FrameDependenceException {

        ImprimirItemPedidoFrame dialog = new ImprimirItemPedidoFrame(MainFrame.getInstance(), true, itens);

        if (pedidoComercio2 != null) {
            pedidoComercio2.setCurrentListener(dialog);
        } else {
            dialog.initDefaulListener();
        }
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    /**
     * Disposing closes the modal dialog and lets showDialog return; the item list is dropped
     * afterwards.
     */
    private void cancelar() {
        dispose();
        itens = null;
    }

    /**
     * Three outcomes: no flagged item keeps the dialog open; a print call that returns true shows
     * a success note and closes; an ExceptionService is logged, shown as an error, and also closes
     * the dialog.
     */
    private void confirmarImpressao() {

        try {
            UtilImprimirPedidoComercio u = new UtilImprimirPedidoComercio();
            // getMensagemImpressao returns null when no item is ticked: the dialog stays open so
            // the user can tick one.
            String mensagem = getMensagemImpressao();
            if (mensagem == null) {
                return;
            }
            // When imprimir returns false, no message is shown, but the dialog still closes on the
            // next line.
            Boolean sucess = u.imprimir(mensagem);
            if (sucess) {
                DialogsHelper.showInfo("Item impresso com sucesso!");
            }
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            dispose();
        }

    }

    /***
     * Fire events no formulário de acordo com o teclado
     */
    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            confirmarImpressao();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3) {

            cancelar();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmarImpressao();
        }
    }

    /**
     * Usado em modo Solo, quando a janela abre com o menu, eh registrado o listener default para que os eventos do
     * teclado sejam disparados
     */
    private void initDefaulListener() {
        // The anonymous queue runs normal dispatch first and then passes on every KEY_PRESSED
        // event to ouvirEventosTeclado, whichever component it came from. When this dialog's
        // WINDOW_CLOSED event passes through, pop removes the queue and restores the previous one.
        java.awt.EventQueue e = new java.awt.EventQueue() {

            @Override
            protected void dispatchEvent(AWTEvent theEvent) {

                // Dispatch happens before the shortcut check, so a pressed key reaches its focused
                // component before F1/F3 trigger confirm or cancel.
                super.dispatchEvent(theEvent);

                if (theEvent instanceof KeyEvent && theEvent.getID() == KeyEvent.KEY_PRESSED) {
                    ouvirEventosTeclado((KeyEvent) theEvent);
                } else if (theEvent.getSource() == ImprimirItemPedidoFrame.this && theEvent.getID() == WindowEvent.WINDOW_CLOSED) {
                    pop();
                }
            }
        };
        // Pushing replaces the system queue for the whole application until the dialog closes.
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(e);
    }

    /**
     * Builds one block per flagged item, with CLIENTE, ITEM and QTDE lines. From the second block
     * on, an extra newline leaves a blank line between blocks. The note and a separator line are
     * appended once at the end. If no item is flagged, it shows an error and returns null.
     */
    private String getMensagemImpressao() {

        StringBuilder sb = new StringBuilder();
        Boolean show = false;

        int cont = 1;
        for (HashMap item : itens) {

            ItemPedidoComercio itemPedidoComercio = (ItemPedidoComercio) item.get("ITEM");
            Boolean imprimir = (Boolean) item.get("IMPRIMIR");

            // Only maps whose IMPRIMIR value is true add text; cont counts the blocks written so
            // far, starting at 1.
            if (imprimir) {
                show = true;

                if (cont > 1) {
                    sb.append("\n");
                }
                sb.append("CLIENTE: ");
                sb.append(itemPedidoComercio.getPedidoComercio().getCliente().getIdentificador());
                sb.append("-");
                // The length test uses the trimmed name, but the cut is made on the untrimmed
                // name: a 40-character name keeps its first 27 characters.
                if (itemPedidoComercio.getPedidoComercio().getCliente().getNome().trim().length() > 27) {
                    sb.append(itemPedidoComercio.getPedidoComercio().getCliente().getNome().substring(0, 27));
                } else {
                    sb.append(itemPedidoComercio.getPedidoComercio().getCliente().getNome());
                }
                sb.append("\n");

                sb.append("ITEM: ");
                sb.append(itemPedidoComercio.getProduto().getIdentificador());
                sb.append("-");
                // Same rule with a limit of 31: a 50-character product name is cut to its first 31
                // characters.
                if (itemPedidoComercio.getProduto().getNome().trim().length() > 31) {
                    sb.append(itemPedidoComercio.getProduto().getNome().substring(0, 31));
                } else {
                    sb.append(itemPedidoComercio.getProduto().getNome());
                }
                sb.append("\n");

                sb.append("QTDE: ");
                // The total quantity is formatted with 2 decimal places.
                sb.append(ContatoFormatUtil.formataNumero(itemPedidoComercio.getQuantidadeTotal(), 2));
                sb.append("\n");

                cont++;
            }
        }

        if (show) {

            // The OBS header and the note are written only when the text field is non-empty.
            if (txtObservacao.getText() != null && txtObservacao.getText().length() > 0) {
                sb.append("OBS: \n");
                sb.append(txtObservacao.getText());
                sb.append("\n");
            }

            sb.append("=========================================");
            sb.append("\n");

            return sb.toString();
        }

        DialogsHelper.showError("Selecione ao menos um item para ser impresso!");
        return null;
    }

    /**
     * The model starts with no data; the constructor's addRows call fills it from the item maps.
     */
    private void initTable() {
        tblItens.setModel(new ImpressaoItemPedidoComercioTableModel(null));
        tblItens.setColumnModel(new ImpressaoItemPedidoComercioColumnModel());
        tblItens.setReadWrite();
    }

}
