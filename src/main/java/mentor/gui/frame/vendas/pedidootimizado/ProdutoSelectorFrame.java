/*
 * Offers an autocomplete popup of products under a text field and hands the chosen Produto to a
 * listener. Each qualifying key release in the field runs a product search by the typed text and
 * fills the table. It then shows this panel inside an undecorated window placed just below the
 * field. Enter, a double click, selectFirst or selecionarProduto loads the product by the row's
 * identifier, closes the window and notifies the listener. The window is created once and reused,
 * and stays non-focusable so typing continues in the field until requestFocus hands focus to the
 * table.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorbinary.model.InfAdicionaisProduto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.infadicionalproduto.ServiceInfAdicionalProdutoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedidootimizado.model.ProdutoSelectorColumnModel;
import mentor.gui.frame.vendas.pedidootimizado.model.ProdutoSelectorTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ProdutoSelectorFrame extends JPanel implements FocusListener {

    private static final TLogger logger = TLogger.get(ProdutoSelectorFrame.class);

    /**
     * The field being completed; its screen position, width and height place and size the popup.
     */
    private JTextField jTextField;

    /**
     * Must be set through setListener before any row is chosen, because choosing a row calls it
     * directly.
     */
    private ProdutoSelectorListener listener;

    /**
     * Created on the first search and reused afterwards; dispose hides it while this reference
     * keeps it for the next search.
     */
    private JWindow currentWindow;

    /**
     * initKeyEvent registers on jTextField, so it must run after the field is assigned. initTable
     * runs after initComponents and replaces the table's first model.
     */
    public ProdutoSelectorFrame(JTextField text) {
        initComponents();
        text.addFocusListener(this);
        this.jTextField = text;
        initTable();
        setFocusable(false);

        tblDados.setGetOutTableLastCell(false);
        tblDados.setProcessFocusFirstCell(false);
        initKeyEvent();
        lblImagem.setVisible(false);
    }

    private void initComponents() {
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblDados = new ContatoTable();
        lblImagem = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoPanel1.setBorder(BorderFactory.createEtchedBorder());

        jScrollPane1.setMinimumSize(new Dimension(452, 402));

        // initTable, called from the constructor, replaces this with the product table model and
        // column model.
        tblDados.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblDados.setFont(tblDados.getFont().deriveFont(tblDados.getFont().getStyle() | java.awt.Font.BOLD, tblDados.getFont().getSize() + 2));
        tblDados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tblDadosMouseClicked(evt);
            }
        });
        tblDados.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                tblDadosKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblDados);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        lblImagem.setMinimumSize(new Dimension(400, 300));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 100.0;
        contatoPanel1.add(lblImagem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * Enter picks the selected row; Escape closes the popup without choosing.
     */
    private void tblDadosKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            tblDadosKeyPressed();
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            close();
        }
    }

    /**
     * Only a double click picks a row; a single click just moves the selection.
     */
    private void tblDadosMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            tblDadosKeyPressed();
        }
    }

    /**
     * Every call refreshes the rows, but the window is sized and placed only when it is not
     * already visible. While open, it keeps its first position and size. Example: a field 250 wide
     * and 25 high at screen point (100, 200) gives a 250 by 300 window at (100, 225).
     */
    private void showOptions(String text) {

        this.setProdutos(text);

        java.awt.Point location = this.getjTextField().getLocationOnScreen();

        if (currentWindow == null) {
            currentWindow = new JWindow(MainFrame.getInstance());
            currentWindow.setContentPane(this);
        }

        if (!currentWindow.isVisible()) {
            Dimension dimension = new Dimension(jTextField.getWidth(), 300);
            currentWindow.setPreferredSize(dimension);
            currentWindow.setSize(dimension);
            currentWindow.setLocation(location.x, location.y + jTextField.getHeight());
            // An unfocusable window leaves keyboard focus in the text field, so the user keeps
            // typing while the results change.
            currentWindow.setFocusableWindowState(false);
            currentWindow.setFocusable(false);
            currentWindow.setVisible(true);
        }

    }

    /**
     * Sends the text, the billing options and the logged company to the product service's
     * getProdutosByTexto operation and adds the returned rows. A service failure is logged and
     * reported, and no rows are added.
     */
    private void setProdutos(String text) {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("texto", text);
            cq.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List found = (List) ServiceFactory.getServiceProduto().execute(cq, "getProdutosByTexto");
            tblDados.addRows(found, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os produtos.");
        }
    }

    /**
     * With no selected row nothing happens. Focus leaves the field and the window closes before
     * the product is loaded, so the popup is closed even if loading fails.
     */
    private void tblDadosKeyPressed() {
        if (tblDados.getSelectedObject() != null) {
            try {
                this.jTextField.transferFocus();
                currentWindow.dispose();

                // Each row is an Object array whose element 0 is the product identifier, used to
                // load the full Produto by primary key.
                Object[] linha = (Object[]) tblDados.getSelectedObject();
                short origem = (Short) linha[3];
                Long identificador = (Long) linha[0];
                Produto prod = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), identificador);
                listener.produtoSelecionado(prod);

                // Rows are cleared only after the product loads and the listener returns; if
                // loading fails, they stay in the table.
                tblDados.clear();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao carregar o produto.");
            }
        }
    }

    public void setListener(ProdutoSelectorListener listener) {
        this.listener = listener;
    }

    public JTextField getjTextField() {
        return jTextField;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Does nothing before the first search, when no window exists yet.
     */
    private void hidePopup() {
        if (this.currentWindow != null) {
            currentWindow.dispose();
        }
    }

    public static interface ProdutoSelectorListener {

        void produtoSelecionado(Produto prod);
    }

    private void initKeyEvent() {

        jTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent e) {
                // The popup shows only for non-empty text and keys other than Escape, Enter and F1
                // to F12; those keys, or an emptied field, hide it. Example: typing "ca" searches
                // for "ca" when the a key is released, and releasing Enter afterwards hides the
                // popup instead of searching again.
                if (ProdutoSelectorFrame.this.getjTextField().getText() != null && ProdutoSelectorFrame.this.getjTextField().getText().length() >= 1 
                        && e.getKeyCode() != KeyEvent.VK_ESCAPE
                        && e.getKeyCode() != KeyEvent.VK_ENTER
                        && e.getKeyCode() != KeyEvent.VK_F1
                        && e.getKeyCode() != KeyEvent.VK_F2
                        && e.getKeyCode() != KeyEvent.VK_F3
                        && e.getKeyCode() != KeyEvent.VK_F4
                        && e.getKeyCode() != KeyEvent.VK_F5
                        && e.getKeyCode() != KeyEvent.VK_F6
                        && e.getKeyCode() != KeyEvent.VK_F7
                        && e.getKeyCode() != KeyEvent.VK_F8
                        && e.getKeyCode() != KeyEvent.VK_F9
                        && e.getKeyCode() != KeyEvent.VK_F10
                        && e.getKeyCode() != KeyEvent.VK_F11
                        && e.getKeyCode() != KeyEvent.VK_F12) {
                    ProdutoSelectorFrame.this.showOptions(ProdutoSelectorFrame.this.getjTextField().getText());
                } else {
                    ProdutoSelectorFrame.this.hidePopup();
                }
            }
        });
    }

    /**
     * Selects row 0 and picks it; unlike selectFirst, it does not check the row count first.
     */
    public void selecionarProduto() {
        tblDados.setSelectRows(0, 0);
        tblDadosKeyPressed();
    }

    public void close() {
        hidePopup();
    }

    private void initTable() {
        tblDados.setModel(new ProdutoSelectorTableModel(null));
        tblDados.setColumnModel(new ProdutoSelectorColumnModel());
        tblDados.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (tblDados.getSelectedRow() > -1) {
                }
            }
        });
    }

    /**
     * Picks the first row only when the table holds results, so an empty search picks nothing.
     */
    public void selectFirst() {
        if (tblDados.getObjects().size() > 0) {
            tblDados.setSelectRows(0, 0);
            tblDadosKeyPressed();
        }

    }

    /**
     * Needs the window created by an earlier search. Makes the popup focusable, then moves focus
     * to the table with row 0 selected so that arrow keys and Enter act there.
     */
    @Override
    public void requestFocus() {
        currentWindow.setFocusableWindowState(true);
        currentWindow.requestFocusInWindow();
        tblDados.requestFocus();
        tblDados.setSelectRows(0, 0);
        tblDados.requestFocusInWindow();
    }

    private void showPhotoProduto(Object selectedObject) {
        if (selectedObject != null) {
            try {
                Long id = (Long) ((Object[]) selectedObject)[0];
                ServiceInfAdicionalProdutoImpl service = (ServiceInfAdicionalProdutoImpl) ConfApplicationContext.getBean(ServiceInfAdicionalProdutoImpl.class);
                InfAdicionaisProduto img = service.findByProduto(id);
                if (img != null) {
                    lblImagem.setIcon(new ImageIcon(img.getHexFotoProduto()));
                    lblImagem.setVisible(true);
                } else {
                    lblImagem.setVisible(false);
                }
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblImagem;
    private ContatoTable tblDados;
}
