/*
 * Attaches a product search popup to a text field. Each key release in the field may run a text
 * search; the results fill a table shown in an undecorated window just below the field. Short
 * numeric input that arrives faster than a configured timer is treated as a barcode still being
 * scanned, so the table is cleared instead of searched. Enter with numeric text then resolves it
 * as a barcode. Choosing a row with Enter or a double-click reloads the Produto by its id and
 * passes it to the registered listener. State shared across calls is the last keystroke time and a
 * single popup window that is created once and then reused.
 */
package mentor.gui.frame.vendas.consultaprecoproduto.produto;

import com.touchcomp.basementor.constants.enums.codigobarras.EnumConstCodigoBarras;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.codigobarras.ServiceCodigoBarrasGenericImpl;
import com.touchcomp.basementorservice.service.impl.produto.ServiceProdutoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.string.ToolString;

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
import java.sql.Timestamp;
import java.util.List;

import javax.swing.BorderFactory;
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
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.ProdutoSelectorColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.ProdutoSelectorTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.properties.MentorProperties;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ProdutoSelectorFrame extends JPanel implements FocusListener {

    private static final TLogger logger = TLogger.get(ProdutoSelectorFrame.class);

    /**
     * The watched field: its key listener drives the searches, and its screen position and width
     * place the popup.
     */
    private JTextField jTextField;
    private ProdutoSelectorListener listener;

    /**
     * Stays null until showProdutos first displays results; after that the same window is hidden
     * and reshown. requestFocus and the selection code dereference it, so they assume the popup
     * has been shown.
     */
    private JWindow currentWindow;
    /**
     * Time of the previous keystroke check; isValidTimer compares against it and then overwrites
     * it.
     */
    private Timestamp time;
    private ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoLabel lblImagem;
    private contato.swing.ContatoTable tblDados;

    /**
     * Creates new form ProdutoSelectorFrame
     */
    public ProdutoSelectorFrame(JTextField text) {
        // Components are built first because initTable and the table settings that follow all use
        // tblDados. This panel also registers as the field's focus listener, although both
        // handlers are empty.
        initComponents();
        text.addFocusListener(this);
        jTextField = text;
        initTable();
        setFocusable(false);
        // Keeps the table from moving focus out after its last cell or jumping to its first cell.
        tblDados.setGetOutTableLastCell(false);
        tblDados.setProcessFocusFirstCell(false);
        initKeyEvent();
        lblImagem.setVisible(false);
    }

    /**
     * Builds the panel layout: product table and image label.
     */
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblDados = new contato.swing.ContatoTable();
        lblImagem = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        contatoPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 402));

        // Placeholder model; initTable replaces both the model and the column model right after
        // construction.
        tblDados.setModel(new javax.swing.table.DefaultTableModel(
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
        // The table font is made bold and two points larger than its default.
        tblDados.setFont(tblDados.getFont().deriveFont(tblDados.getFont().getStyle() | java.awt.Font.BOLD, tblDados.getFont().getSize()+2));
        tblDados.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblDadosMouseClicked(evt);
            }
        });
        tblDados.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblDadosKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblDados);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        lblImagem.setMinimumSize(new java.awt.Dimension(400, 300));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 100.0;
        contatoPanel1.add(lblImagem, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel1, gridBagConstraints);
    }

    private void tblDadosKeyPressed(KeyEvent evt) {
        // Enter picks the selected row, Escape only hides the popup, and all other keys are
        // ignored here.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER)
            tblDadosKeyPressed();
        else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE)
            close();
    }

    private void tblDadosMouseClicked(java.awt.event.MouseEvent evt) {
        // Only a double-click picks a row, so a single click just moves the selection.
        if (evt.getClickCount() == 2)
            tblDadosKeyPressed();
    }

    private void showOptions(String text) {
        Long timer = MentorProperties.getInstance().getTimerLeituraCodBarras();
        System.out.println("digitado:" + text);
        // Digits-only text shorter than 12 characters that arrives within the timer is taken as
        // scanner input in progress. For example, with a timer of 100, "789" typed 30 ms after the
        // previous key clears the table. Letters, slower typing or 12 or more digits run the text
        // search. isValidTimer is evaluated only when the text is numeric.
        if (ToolString.isAIntegerNumber(text) && (isValidTimer() < timer) && (text.length() < 12)) {
            System.err.println("clear table! " + timer);
            tblDados.clear();
        } else {
            findProduto(text);
        }
    }

    /**
     * The pedido-comercio service receives the text, the billing options and the logged company.
     * The rows it returns are loaded into the table and the popup is shown. On failure the error
     * is logged and reported in a dialog, and the table is left as it was.
     */
    private void findProduto(String text) {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("texto", text);
            cq.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List found = (List) ServiceFactory.getServicePedidoComercio().execute(cq, "getProdutosByTexto");
            tblDados.addRows(found, false);
            showProdutos();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os produtos.");
        }
    }

    private void setProdutosByIdentificador(String text) {
        ServiceCodigoBarrasGenericImpl service = (ServiceCodigoBarrasGenericImpl) Context.get(ServiceCodigoBarrasGenericImpl.class);
        ServiceProdutoImpl serviceProd = (ServiceProdutoImpl) Context.get(ServiceProdutoImpl.class);
        try {
            // The text is tried as an EAN code, an entity id or a product barcode. A match loads
            // that product's price-table rows; no match, an unmapped barcode type or a service
            // error clears the table.
            Produto prod = (Produto) service.getEntityByCodBarras(text, serviceProd, StaticObjects.getLogedEmpresa(), new EnumConstCodigoBarras[]{EnumConstCodigoBarras.CODIGO_BARRAS_EAN, EnumConstCodigoBarras.CODIGO_BARRAS_ID_ENTIDADE, EnumConstCodigoBarras.CODIGO_BARRAS_PRODUTO});
            if (prod != null) {
                List found = (List) ServiceFactory.getServicePedidoComercio().execute(new CoreRequestContext().setAttribute("produto", prod).setAttribute("empresa", StaticObjects.getLogedEmpresa()), "getTabelaPrecoCupomByProduto");
                tblDados.addRows(found, false);
                showProdutos();
            } else {
                tblDados.clear();
            }
        } catch (ExceptionInvalidData ex) {
            logger.error("Tipo de codigo de barras não mapeado.", ex);
            tblDados.clear();
            DialogsHelper.showError("Tipo de codigo de barras não mapeado.");
        } catch (ExceptionService ex) {
            logger.error("Erro ao buscar tabela de preco.", ex);
            tblDados.clear();
            DialogsHelper.showError("Erro ao buscar tabela de preco.");
        }
    }

    /**
     * Table rows are Object arrays whose index 0 holds the product id, and that id is used to
     * reload the full Produto. Focus moves off the field and the popup is disposed before the
     * listener runs, and the table is emptied afterwards. The listener is called without a null
     * check, so it must be set first. If loading fails, the popup stays disposed and an error
     * dialog is shown.
     */
    private void tblDadosKeyPressed() {
        if (tblDados.getSelectedObject() != null) {
            try {
                jTextField.transferFocus();
                currentWindow.dispose();
                Object[] o = (Object[]) tblDados.getSelectedObject();
                short condicao = (Short) o[6];
                Long identificador = (Long) o[0];
                Produto prod = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), identificador);
                listener.produtoSelecionado(prod);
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

    /**
     * Seeds the reference time that the first keystroke is measured against.
     */
    public void setTime(Timestamp time) {
        this.time = time;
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

    private void hidePopup() {
        // The null guard makes this harmless before any results have been shown. The window is
        // only disposed, not discarded, so showProdutos reuses it.
        if (currentWindow != null)
            currentWindow.dispose();
    }

    private void initKeyEvent() {
        jTextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // With non-empty text, any key except Escape, Enter and F1 to F12 runs
                // showOptions. Enter with digits-only text runs the barcode lookup, and Enter with
                // any other text does nothing. Escape, function keys or empty text hide the popup.
                if ((getjTextField().getText() != null) && (getjTextField().getText().length() >= 1) && (e.getKeyCode() != KeyEvent.VK_ESCAPE) && (e.getKeyCode() != KeyEvent.VK_ENTER) && (e.getKeyCode() != KeyEvent.VK_F1) && (e.getKeyCode() != KeyEvent.VK_F2) && (e.getKeyCode() != KeyEvent.VK_F3) && (e.getKeyCode() != KeyEvent.VK_F4) && (e.getKeyCode() != KeyEvent.VK_F5) && (e.getKeyCode() != KeyEvent.VK_F6) && (e.getKeyCode() != KeyEvent.VK_F7) && (e.getKeyCode() != KeyEvent.VK_F8) && (e.getKeyCode() != KeyEvent.VK_F9) && (e.getKeyCode() != KeyEvent.VK_F10) && (e.getKeyCode() != KeyEvent.VK_F11) && (e.getKeyCode() != KeyEvent.VK_F12)) {
                    showOptions(getjTextField().getText());
                } else if ((getjTextField().getText() != null) && (getjTextField().getText().length() >= 1) && (e.getKeyCode() == KeyEvent.VK_ENTER)) {
                    if (ToolString.isAIntegerNumber(getjTextField().getText())) {
                        System.out.println("ENTER");
                        setProdutosByIdentificador(getjTextField().getText());
                    }
                } else {
                    hidePopup();
                }
            }
        });
    }

    public void selecionarProduto() {
        // Selects the first row and picks it exactly as Enter would.
        tblDados.setSelectRows(0, 0);
        tblDadosKeyPressed();
    }

    public void close() {
        hidePopup();
    }

    private void initTable() {
        // Whether the manufacturer and product classification columns appear depends on the order
        // options.
        tblDados.setModel(new ProdutoSelectorTableModel(null, StaticObjects.getOpcoesPedidoComercio().getExibirFabricante(), StaticObjects.getOpcoesPedidoComercio().getExibirClassificacaoProdutos()));
        tblDados.setColumnModel(new ProdutoSelectorColumnModel());
        tblDados.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (tblDados.getSelectedRow() > -1) {
                }
            }
        });
    }

    public void selectFirst() {
        // Unlike selecionarProduto, this does nothing when the table is empty.
        if (tblDados.getObjects().size() > 0) {
            tblDados.setSelectRows(0, 0);
            tblDadosKeyPressed();
        }
    }

    /**
     * Returns the milliseconds elapsed since the previous call, or since setTime, and stores now
     * as the new reference. For example, a previous reference at t and a call at t+80 ms return
     * 80, so every call restarts the interval.
     */
    private Long isValidTimer() {
        Timestamp newTime = new Timestamp(System.currentTimeMillis());
        long diff = ToolDate.difBetweenDatesInMiliseconds(time, newTime);
        time = newTime;
        System.err.println("Diferença Timer:" + diff + "\n");
        return diff;
    }

    @Override
    public void requestFocus() {
        // The popup is created non-focusable so typing stays in the text field. It must be made
        // focusable here before the table can take focus and have its first row selected.
        currentWindow.setFocusableWindowState(true);
        currentWindow.requestFocusInWindow();
        tblDados.requestFocus();
        tblDados.setSelectRows(0, 0);
        tblDados.requestFocusInWindow();
    }

    private void showProdutos() {
        // The popup sits directly below the field, matches its width and is 300 px tall. Size and
        // position are set only while it is hidden, so a visible popup keeps its place as results
        // change. It is shown non-focusable so the field keeps keyboard input.
        Point location = getjTextField().getLocationOnScreen();
        if (currentWindow == null) {
            currentWindow = new JWindow(MainFrame.getInstance());
            currentWindow.setContentPane(this);
        }
        if (!currentWindow.isVisible()) {
            Dimension dimension = new Dimension(jTextField.getWidth(), 300);
            currentWindow.setPreferredSize(dimension);
            currentWindow.setSize(dimension);
            currentWindow.setLocation(location.x, location.y + (int) jTextField.getHeight());
            currentWindow.setFocusableWindowState(false);
            currentWindow.setFocusable(false);
            currentWindow.setVisible(true);
        }
    }

    /**
     * Callback through which the chosen product, reloaded by its id, is handed to the owning
     * screen.
     */
    public interface ProdutoSelectorListener {

        void produtoSelecionado(Produto produto);
    }
}
