/*
 * Modal dialog that searches products by text in a pricing context and returns the chosen table
 * row. showDialog builds the dialog and blocks until it is disposed. It then returns the static
 * hash: the selected row's map on confirm, or an empty map on cancel or window close. Enter in the
 * text field runs the search through the order service. The search attributes come from the order
 * when it has a client billing unit, and from the logged company and billing options otherwise.
 * The stock button looks up the selected product's balance and writes it into that row.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoCarregQtdeVlr;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldo;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.saldoestoque.ServiceSaldoEstoqueImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.pedidootimizado.model.ConsultaPrecoVariosItensColumnModel;
import mentor.gui.frame.vendas.pedidootimizado.model.ConsultaPrecoVariosItensTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.service.CoreRequestContext;

public class ConsultaPrecoVariosProdutoFrame extends JDialog implements ActionListener, KeyListener {

    private final static TLogger logger = TLogger.get(ConsultaPrecoVariosProdutoFrame.class);

    /**
     * Static so that the static showDialog can read the result after the instance is disposed.
     * Each constructor call resets it. This class only ever stores the selected row map or an
     * empty map, never null.
     */
    private static HashMap hash = new HashMap();
    private Pedido pedido;
    private Representante representante;
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoButton btnConsultarEstoque;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblPrecos;
    private ContatoTextField txtDescricaoProduto;

    /**
     * Order matters here: initComponents creates the widgets, and initTable, setAdapter and
     * initEvents then configure them. Setting minimum, preferred and maximum size to 800x600 fixes
     * the dialog at that size.
     */
    public ConsultaPrecoVariosProdutoFrame(Pedido pedido, Representante r) {
        initComponents();
        initTable();
        setAdapter();
        initEvents();
        tblPrecos.setGetOutTableLastCell(false);
        tblPrecos.setProcessFocusFirstCell(false);

        Dimension dimension = new Dimension(800, 600);
        this.setSize(dimension);
        this.setPreferredSize(dimension);
        this.setMinimumSize(dimension);
        this.setMaximumSize(dimension);

        txtDescricaoProduto.setNextFocusableComponent(tblPrecos);

        this.pedido = pedido;
        this.representante = r;
        // The reset keeps a previous dialog's selection from being returned if this one closes
        // without a choice.
        hash = new HashMap();
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtDescricaoProduto = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblPrecos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnConsultarEstoque = new ContatoButton();
        btnCancelar = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        contatoLabel1.setText("Dados do Produto(Informe =xxx, para pesquisar por Id ou cod auxiliar do produto)");
        getContentPane().add(contatoLabel1, new java.awt.GridBagConstraints());

        txtDescricaoProduto.setHorizontalAlignment(SwingConstants.CENTER);
        txtDescricaoProduto.setFont(new Font("Tahoma", 0, 14));
        txtDescricaoProduto.setMinimumSize(new java.awt.Dimension(500, 35));
        txtDescricaoProduto.setPreferredSize(new java.awt.Dimension(500, 35));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(txtDescricaoProduto, gridBagConstraints);

        // A placeholder 4x3 model; initTable replaces it with the real model and column model.
        tblPrecos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3"
            }
        ));
        jScrollPane1.setViewportView(tblPrecos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(110, 20));
        contatoPanel1.add(btnConfirmar, new GridBagConstraints());

        btnConsultarEstoque.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnConsultarEstoque.setText("Consultar Estoque");
        btnConsultarEstoque.setMinimumSize(new java.awt.Dimension(110, 20));
        btnConsultarEstoque.setPreferredSize(new java.awt.Dimension(130, 20));
        contatoPanel1.add(btnConsultarEstoque, new GridBagConstraints());

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png")));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(110, 20));
        contatoPanel1.add(btnCancelar, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        getContentPane().add(contatoPanel1, gridBagConstraints);
    }

    /**
     * Null or blank text does nothing and keeps the current rows; any other text triggers a new
     * query.
     */
    private void pesquisarProdutos() {
        String texto = txtDescricaoProduto.getText();
        if (texto == null) {
            return;
        }

        if (texto.trim().length() == 0) {
            return;
        }

        setProdutos(texto);
    }

    private void setProdutos(String text) {
        try {

            CoreRequestContext cq = new CoreRequestContext();

            cq.setAttribute("texto", text);
            cq.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());

            // The order branch runs only when both pedido and its unidadeFatCliente are non-null,
            // so an order without a billing unit falls to the defaults. In this branch the
            // representante given to the constructor is ignored, and the order's own
            // representative is sent only if set.
            if (pedido != null && pedido.getUnidadeFatCliente() != null) {
                cq.setAttribute("moeda", pedido.getMoeda());
                cq.setAttribute("pessoaCliente", pedido.getUnidadeFatCliente().getCliente().getPessoa());

                if (pedido.getRepresentante() != null) {
                    cq.setAttribute("pessoaRepresentante", pedido.getRepresentante().getPessoa());
                }

                // The UF comes from the city in the billing unit's address; a null anywhere in
                // that chain is caught below and reported as the generic load error.
                cq.setAttribute("uf", pedido.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf());

                cq.setAttribute("dataEmissao", pedido.getDataEmissao());
                cq.setAttribute("empresa", pedido.getEmpresa());
            } else {
                // No pessoaCliente is set here. The currency comes from the billing options, the
                // UF from the logged company's city, and the date is today.
                cq.setAttribute("moeda", StaticObjects.getOpcoesFaturamento().getMoeda());

                if (representante != null) {
                    cq.setAttribute("pessoaRepresentante", representante.getPessoa());
                }

                cq.setAttribute("uf", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());

                cq.setAttribute("dataEmissao", new Date());
                cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            }

            // Rows are added as returned; selecionarProduto and consultarEstoque cast the selected
            // row to HashMap, so each row is a map. Any exception, in building the context or in
            // the query, is logged and shown as an error, and the dialog stays open.
            List found = (List) ServiceFactory.getServicePedido().execute(cq, "getProdutosByTextoTabPreco");
            tblPrecos.addRows(found, false);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os produtos.");
        }
    }

    private void initTable() {
        // The override repaints the table after every model update, so values written later, such
        // as the stock quantity, show at once.
        tblPrecos.setModel(new ConsultaPrecoVariosItensTableModel(null) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblPrecos.repaint();
            }
        });
        tblPrecos.setColumnModel(new ConsultaPrecoVariosItensColumnModel());
        tblPrecos.setReadWrite();
    }

    /**
     * With no selection an info message is shown and the dialog stays open. Otherwise the row map
     * becomes the result, and dispose ends the modal wait in showDialog.
     */
    private void selecionarProduto() {
        HashMap sel = (HashMap) tblPrecos.getSelectedObject();
        if (sel == null) {
            DialogsHelper.showInfo("Nenhum produto selecionado.");
            return;
        }
        hash = sel;
        dispose();
    }

    public static HashMap showDialog(Pedido pedido, Representante representante) {
        // setModal is set before setVisible, so setVisible blocks until the dialog is disposed;
        // hash is read only after that.
        ConsultaPrecoVariosProdutoFrame cons = new ConsultaPrecoVariosProdutoFrame(pedido, representante);
        cons.setLocationRelativeTo(null);
        cons.setModal(true);
        cons.setVisible(true);
        cons.setSize(400, 300);
        return hash;
    }

    private void cancelar() {
        // Cancel yields an empty map rather than null, so callers can test isEmpty to detect it.
        hash = new HashMap();
        dispose();
    }

    private void setAdapter() {
        // Closing from the window frame also goes through cancelar, so it yields the same empty
        // result as the Cancel button.
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                cancelar();
            }
        });
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnConfirmar)) {
            selecionarProduto();
        } else if (e.getSource().equals(btnConsultarEstoque)) {
            consultarEstoque();
        }
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
        // Enter on the table confirms the selected row, and Enter in the text field runs the
        // search; other keys are ignored.
        if (e.getSource().equals(tblPrecos) && e.getKeyCode() == KeyEvent.VK_ENTER) {
            selecionarProduto();
        } else if (e.getSource().equals(txtDescricaoProduto) && e.getKeyCode() == KeyEvent.VK_ENTER) {
            pesquisarProdutos();
        }
    }

    private void initEvents() {
        tblPrecos.addKeyListener(this);
        txtDescricaoProduto.addKeyListener(this);
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
        btnConsultarEstoque.addActionListener(this);
    }

    /**
     * Reads the stock of the selected row's product and stores it in that row, without closing the
     * dialog.
     */
    private void consultarEstoque() {

        HashMap selected = (HashMap) tblPrecos.getSelectedObject();

        if (selected == null) {
            DialogsHelper.showInfo("Selecione um registro da tabela");
            return;
        }

        // The row map must carry the product under the "PRODUTO" key; rows without it stop here
        // with a message.
        Produto produto = (Produto) selected.get("PRODUTO");

        if (produto == null) {
            DialogsHelper.showInfo("Nenhum produto vinculado ao registro");
            return;
        }

        // The balance service is taken from the Spring application context.
        ServiceSaldoEstoqueImpl service = (ServiceSaldoEstoqueImpl)
            ConfApplicationContext.getBean(ServiceSaldoEstoqueImpl.class);

        OpcoesFaturamento opcoesFaturamento = StaticObjects.getOpcoesFaturamento();

        // Product, company and the billing options' centroEstoquePedOtimizado are each passed
        // twice, together with today's date. This ties the query to that one product, company and
        // stock center.
        List<SaldoEstoqueGeral> saldos = service.findSaldoGradeCentroEstoqueLoteLista(
            produto
            , produto
            , null
            , null
            , new Date()
            , opcoesFaturamento.getEmpresa()
            , opcoesFaturamento.getEmpresa()
            , null
            , opcoesFaturamento.getCentroEstoquePedOtimizado()
            , opcoesFaturamento.getCentroEstoquePedOtimizado()
            , EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS
            , EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO
            , null
            , EnumConstSaldoEstTipoSaldo.TIPO_SALDO_CENTRO_ESTOQUE
            , EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_MAIOR_0
            , EnumConstSaldoEstTipoCarregQtdeVlr.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD);

        // A null or empty result leaves the row unchanged and only shows a message.
        if (saldos == null || saldos.isEmpty()) {
            DialogsHelper.showInfo("Nenhuma informação relacionada ao saldo foi encontrada.");
            return;
        }

        // Only the first returned balance's quantity is stored under "ESTOQUE"; any further
        // entries are not added to it.
        selected.put("ESTOQUE", saldos.get(0).getQuantidade());

        // The whole updated row map is passed as the value for column 2 of the selected row. The
        // overridden setValueAt then repaints the table so the stock appears.
        tblPrecos.getModel().setValueAt(selected, tblPrecos.getSelectedRow(), 2);
    }
}
