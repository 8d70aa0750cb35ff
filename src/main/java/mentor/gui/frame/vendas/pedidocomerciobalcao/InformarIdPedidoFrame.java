/*
 * Asks for an order identifier in a modal dialog and returns the chosen PedidoComercio, or null.
 * Typing a number and pressing Enter loads the order by primary key. F1 or the search button
 * instead opens a finder. showDialog makes the dialog the calling frame's current key listener,
 * blocks in setVisible, and then reads the pedido field. Cancelling by button, F3, Escape or
 * window close clears that field before disposing.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;

import javax.swing.ImageIcon;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class InformarIdPedidoFrame extends javax.swing.JDialog implements OuvirEventosTeclado, ActionListener {

    /**
     * Holds the dialog's result, which showDialog reads after the modal dialog closes; null means
     * no order was chosen.
     */
    private PedidoComercio pedido;
    private static final TLogger logger = TLogger.get(InformarIdPedidoFrame.class);
    private ContatoButton btnCancelar;
    private ContatoButton btnPesquisar;
    private ContatoLabel contatoLabel1;
    private ContatoLongTextField txtIdentificadorPedido;

    /* construnctor */
    public InformarIdPedidoFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initFields();

        // Closing from the window frame goes through cancelar, so this path also returns null, the
        // same as the cancel button.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent e) {
                cancelar();
            }
        });
    }

    private void initFields() {
        btnCancelar.addActionListener(this);
        btnPesquisar.addActionListener(this);

    }

    /* componentes */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificadorPedido = new ContatoLongTextField();
        btnCancelar = new ContatoButton();
        btnPesquisar = new ContatoButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador do Pedido");
        contatoLabel1.setFont(new java.awt.Font("Tahoma", 0, 14));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        getContentPane().add(contatoLabel1, gridBagConstraints);

        txtIdentificadorPedido.setFont(txtIdentificadorPedido.getFont().deriveFont(txtIdentificadorPedido.getFont().getSize() + 4f));
        txtIdentificadorPedido.setMinimumSize(new java.awt.Dimension(150, 30));
        txtIdentificadorPedido.setPreferredSize(new java.awt.Dimension(150, 30));
        // Only Enter starts the primary-key lookup; other keys are left to the field.
        txtIdentificadorPedido.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdentificadorPedidoKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(txtIdentificadorPedido, gridBagConstraints);

        btnCancelar.setText("F3 - Cancelar");
        btnCancelar.setFont(btnCancelar.getFont().deriveFont(btnCancelar.getFont().getSize() + 9f));
        btnCancelar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;

        getContentPane().add(btnCancelar, gridBagConstraints);

        btnPesquisar.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));

        btnPesquisar.setText("F1 - Pesquisar");
        btnPesquisar.setFont(btnPesquisar.getFont().deriveFont(btnPesquisar.getFont().getSize() + 9f));
        btnPesquisar.setMinimumSize(new java.awt.Dimension(200, 30));
        btnPesquisar.setPreferredSize(new java.awt.Dimension(200, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(btnPesquisar, gridBagConstraints);

        pack();
    }

    private void txtIdentificadorPedidoKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtIdentificadorPedidoKeyPressed();
        }
    }

    /***
     * Fire events no formulário de acordo com o teclado
     */
    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {

        // Escape cancels as well as F3.
        if (keyEvent.getKeyCode() == KeyEvent.VK_F3 || keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
            cancelar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            pesquisarPedido();
        }
    }

    /**
     * pedidoComercio2 is dereferenced with no null check, so a calling frame is required;
     * setVisible blocks until dispose, and then the field is returned.
     */
    public static PedidoComercio showDialog(final PedidoComercio2Frame pedidoComercio2) {

        InformarIdPedidoFrame dialog = new InformarIdPedidoFrame(MainFrame.getInstance(), true);
        pedidoComercio2.setCurrentListener(dialog);

        // Focus is requested before the dialog is shown, so the identifier field is the intended
        // first input.
        dialog.txtIdentificadorPedido.requestFocus();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);

        return dialog.pedido;
    }

    private void cancelar() {
        pedido = null;
        dispose();
    }

    /**
     * Only identifiers greater than zero are looked up; zero or a negative value does nothing.
     * When no order matches, an info message appears and the dialog stays open with pedido null. A
     * service error is logged and reported, and the dialog also stays open.
     */
    private void txtIdentificadorPedidoKeyPressed() {
        if (txtIdentificadorPedido.getLong() > 0) {
            try {
                pedido = (PedidoComercio) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOPedidoComercio(), txtIdentificadorPedido.getLong());
                if (pedido == null) {
                    DialogsHelper.showInfo("Nenhum pedido encontrado com o identificador " + txtIdentificadorPedido.getLong());
                } else {
                    dispose();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o pedido.");
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnPesquisar)) {
            pesquisarPedido();
        }
    }

    /**
     * The finder returns one selected order. If it returns null, this dialog stays open so the
     * user can type an identifier or search again.
     */
    private void pesquisarPedido() {
        pedido = (PedidoComercio) FinderFrame.findOne(DAOFactory.getInstance().getDAOPedidoComercio());
        if (pedido != null) {
            this.dispose();
        }
    }
}
