/*
 * Shows a modal summary of an order's items grouped by product, with the order total, and offers
 * three actions: confirm, print a report, or print a plain-text non-fiscal receipt. The
 * constructor builds the Swing layout, adds Enter as a focus-forward key, wires the buttons,
 * installs the summary table models and then fills the table from the item list. showDialog sizes
 * and shows the dialog and passes it to the calling order frame as its current listener. Buttons
 * and the F1, F4 and F5 keys reach the same three actions. The report path writes the order id
 * into the BI's condition nodes and builds in a background task, while the receipt path builds
 * fixed-layout text from the order held in pedidoComercio.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.WhereNodeBI;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.ItemPedidoComercioResColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.ItemPedidoComercioResTableModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.util.UtilImprimirPedidoComercio;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

/**
 * Implements ActionListener for its own buttons and OuvirEventosTeclado, so key events passed to
 * it by the order frame trigger the same actions as the buttons.
 */
public class ResumirProdutosFrame extends JDialog implements ActionListener, OuvirEventosTeclado {

    private static final TLogger logger = TLogger.get(CadastrarClienteFrame.class);

    /**
     * Order whose id filters the report and whose header, items and totals fill the non-fiscal
     * receipt. It is assigned only after the table is filled, so no step run from the constructor
     * may read it.
     */
    private PedidoComercio pedidoComercio;

    private ContatoButton btnConfirmar;
    private ContatoButton btnImprimir;
    private ContatoButton btnImprimirNaoFiscal;
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblValorTotalPedido;
    private ContatoPanel pnlValorTotalPedido;
    private ContatoPanel pnlValorTotalPedido1;
    private JScrollPane scrollItensPedido;
    private ContatoTable tblItensPedido;
    private ContatoDoubleTextField txtValorTotalPedido;

    public ResumirProdutosFrame(JFrame parent, Boolean modal, List itensPedido, PedidoComercio ped) {
        super(parent, modal);

        initComponents();
        initFields();
        initListeners();
        initTable();
        // Runs after initTable so the grouped rows go into the summary table model rather than the
        // placeholder model set in initComponents.
        processItensPedidos(itensPedido);

        this.pedidoComercio = ped;

    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        contatoPanel1 = new ContatoPanel();
        scrollItensPedido = new JScrollPane();
        tblItensPedido = new ContatoTable();
        pnlValorTotalPedido = new ContatoPanel();
        lblValorTotalPedido = new ContatoLabel();
        txtValorTotalPedido = new ContatoDoubleTextField();
        pnlValorTotalPedido1 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnImprimir = new ContatoButton();
        btnImprimirNaoFiscal = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        // Placeholder model with four empty rows; initTable replaces both the model and the column
        // model before any data is shown.
        tblItensPedido.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        // Bold font two points larger than the default; the 20-pixel row height gives the larger
        // text room.
        tblItensPedido.setFont(tblItensPedido.getFont().deriveFont(tblItensPedido.getFont().getStyle() | Font.BOLD, tblItensPedido.getFont().getSize() + 2));
        tblItensPedido.setRowHeight(20);
        scrollItensPedido.setViewportView(tblItensPedido);

        // The table sits in row 0 across three columns and, with weights of 1.0, takes all extra
        // space when the dialog grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(scrollItensPedido, gridBagConstraints);

        lblValorTotalPedido.setText("Valor Total Pedido");
        lblValorTotalPedido.setFont(lblValorTotalPedido.getFont().deriveFont(lblValorTotalPedido.getFont().getSize() + 9f));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlValorTotalPedido.add(lblValorTotalPedido, gridBagConstraints);

        // Yellow background with a caret of the same colour, and not focusable, so the field
        // serves only as a display and Enter traversal passes over it.
        txtValorTotalPedido.setBackground(new Color(255, 255, 51));
        txtValorTotalPedido.setCaretColor(new Color(255, 255, 51));
        txtValorTotalPedido.setFocusable(false);
        txtValorTotalPedido.setFont(txtValorTotalPedido.getFont().deriveFont(txtValorTotalPedido.getFont().getStyle() | Font.BOLD, txtValorTotalPedido.getFont().getSize() + 9));
        txtValorTotalPedido.setMaximumSize(new Dimension(180, 40));
        txtValorTotalPedido.setMinimumSize(new Dimension(180, 40));
        txtValorTotalPedido.setPreferredSize(new Dimension(180, 40));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlValorTotalPedido.add(txtValorTotalPedido, gridBagConstraints);

        // The total panel goes in row 3 and the button panel in row 4, each stretched horizontally
        // across the three columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 5);
        contatoPanel1.add(pnlValorTotalPedido, gridBagConstraints);

        btnConfirmar.setText("F1 - Confirmar");
        btnConfirmar.setFont(new Font("Ubuntu", Font.BOLD, 19));
        btnConfirmar.setMaximumSize(new Dimension(250, 25));
        btnConfirmar.setMinimumSize(new Dimension(250, 25));
        btnConfirmar.setPreferredSize(new Dimension(250, 25));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlValorTotalPedido1.add(btnConfirmar, gridBagConstraints);

        btnImprimir.setText("F4 - Imprimir");
        btnImprimir.setFont(btnImprimir.getFont().deriveFont(btnImprimir.getFont().getStyle() | Font.BOLD, btnImprimir.getFont().getSize() + 4));
        btnImprimir.setMinimumSize(new Dimension(200, 25));
        btnImprimir.setPreferredSize(new Dimension(200, 25));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        pnlValorTotalPedido1.add(btnImprimir, gridBagConstraints);

        btnImprimirNaoFiscal.setText("F5 - Imprimir Nao Fiscal");
        btnImprimirNaoFiscal.setFont(btnImprimirNaoFiscal.getFont().deriveFont(btnImprimirNaoFiscal.getFont().getStyle() | Font.BOLD, btnImprimirNaoFiscal.getFont().getSize() + 4));
        btnImprimirNaoFiscal.setMinimumSize(new Dimension(220, 25));
        btnImprimirNaoFiscal.setPreferredSize(new Dimension(220, 25));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1.0;
        pnlValorTotalPedido1.add(btnImprimirNaoFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 5);
        contatoPanel1.add(pnlValorTotalPedido1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(contatoPanel1, gridBagConstraints);
    }

    /**
     * Static entry point: builds the dialog, sizes it, centres it on screen and shows it.
     */
    public static void showDialog(PedidoComercio2Frame pedidoComercioFrame, List itensPedido, PedidoComercio ped) {

        // A hidden owner frame is created for this call only. Because the dialog is modal,
        // setVisible blocks until an action disposes the dialog, and only then is the owner
        // disposed.
        JFrame owner = new JFrame();
        ResumirProdutosFrame cd = new ResumirProdutosFrame(owner, true, itensPedido, ped);
        // Registers the dialog with the order frame as its current listener before the dialog is
        // shown; once setVisible blocks, no later step can do this.
        pedidoComercioFrame.setCurrentListener(cd);
        // Setting the size and all three size hints to 720 by 580 keeps the dialog at that size.
        Dimension dimension = new Dimension(720, 580);
        cd.setSize(dimension);
        cd.setPreferredSize(dimension);
        cd.setMinimumSize(dimension);
        cd.setMaximumSize(dimension);
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
        owner.dispose();

    }

    private void initFields() {
        // Copies the existing forward traversal keys and adds Enter with no modifiers, so Enter
        // moves focus forward like the keys already in the set.
        HashSet conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
    }

    private void initListeners() {
        btnConfirmar.addActionListener(this);
        btnImprimir.addActionListener(this);
        btnImprimirNaoFiscal.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Dispatches on the event source; any other source is ignored.
        if (ae.getSource().equals(btnConfirmar)) {
            confirmar();
        } else if (ae.getSource().equals(btnImprimir)) {
            imprimir();
        } else if (ae.getSource().equals(btnImprimirNaoFiscal)) {
            imprimirNaoFiscal();
        }
    }

    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        // F1 confirms, F4 prints the report and F5 prints the non-fiscal receipt; any other key
        // does nothing.
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            confirmar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F4) {
            imprimir();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F5) {
            imprimirNaoFiscal();
        }
    }

    /**
     * Closing is the whole effect of confirming; since the dialog is modal, this lets showDialog
     * return.
     */
    private void confirmar() {
        this.dispose();
    }

    /**
     * Groups non-cancelled items by product into maps holding product, valorTotal, quantidadeTotal
     * and valorUnitario, then adds them as table rows. For example, items for the same product
     * with quantity 2 and value 10.0, then quantity 1 and value 5.0, give one row with quantity
     * 3.0 and value 15.0, and the field shows 15.0.
     */
    private void processItensPedidos(List itens) {
        List toDo = new ArrayList();
        double valorTotal = 0;
        for (Object o : itens) {
            ItemPedidoComercio item = (ItemPedidoComercio) o;
            // Only a cancel flag equal to 1 skips the item; a null flag or any other value leaves
            // it counted.
            if (item.getItemCancelado() != null && item.getItemCancelado() == 1) {
                continue;
            }

            HashMap found = null;
            // Linear search through the groups built so far, matching by Produto.equals, so work
            // grows with the number of items times the number of distinct products.
            for (Object ob : toDo) {
                HashMap h = (HashMap) ob;
                Produto prod = (Produto) h.get("produto");
                if (item.getProduto().equals(prod)) {
                    found = h;
                    break;
                }
            }

            // The order total adds every item that passed the cancel check, whether it starts a
            // new group or joins one.
            valorTotal = valorTotal + item.getValorTotal();

            // A new group keeps the first item's unit price. Later items add only value and
            // quantity, so if one product appears at 5.00 and then at 6.00, the row shows 5.00 as
            // the unit price while its value holds both amounts.
            if (found == null) {
                HashMap h = new HashMap();
                h.put("produto", item.getProduto());
                h.put("valorTotal", item.getValorTotal());
                h.put("quantidadeTotal", item.getQuantidadeTotal());
                h.put("valorUnitario", item.getValorUnitario());
                toDo.add(h);
            } else {
                found.put("valorTotal", ((Double) found.get("valorTotal")) + item.getValorTotal());
                found.put("quantidadeTotal", ((Double) found.get("quantidadeTotal")) + item.getQuantidadeTotal());
            }
        }

        // The total shown here is summed from the items, not read from the order.
        txtValorTotalPedido.setDouble(valorTotal);
        tblItensPedido.addRows(toDo, false);
        tblItensPedido.repaint();
    }

    /**
     * Swaps in the summary model and column layout; the model starts with a null row list and is
     * filled later by processItensPedidos.
     */
    private void initTable() {
        tblItensPedido.setModel(new ItemPedidoComercioResTableModel(null));
        tblItensPedido.setColumnModel(new ItemPedidoComercioResColumnModel());
    }

    /**
     * Seta o parametro 1 e 2 como o id, incluindo os nodos filhos.
     *
     * @param nodosSelecao - Utiliza-se List<WhereNodeBI>.
     * @param id - Utiliza-se Long.
     */
    private void construir(List<WhereNodeBI> nodosSelecao, Long id) {
        // Every node at every depth gets id.toString() in both parameters; for id 1534, parametro1
        // and parametro2 both become "1534". The nodes are changed in place, and recursion goes
        // only into non-null, non-empty child lists. id must not be null.
        for (WhereNodeBI c : nodosSelecao) {
            c.setParametro1(id.toString());
            c.setParametro2(id.toString());
            if (c.getFilhos() != null && c.getFilhos().size() > 0) {
                construir(c.getFilhos(), id);
            }
        }
    }

    private void imprimir() {
        // The report template comes from the global order options; with none set, the user gets a
        // notice and nothing is generated.
        BusinessIntelligence bi = StaticObjects.getOpcoesPedidoComercio().getBusinessIntelligenceRomaneio();
        if (bi == null) {
            DialogsHelper.showInfo("Nenhum modelo de relatório definido em opções de pedido comercio.");
            return;
        }
        // Passes 0 as the export option, which is forwarded unchanged to RelatorioService.export.
        imprimir(bi, 0);
    }

    private void imprimir(final BusinessIntelligence bi, final int op) {
        // The task key joins the class's canonical name with the BI identifier, and the label
        // shows the BI description; the task runs only once registered with the main frame below.
        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName() + bi.getIdentificador(),
                "Gerando BI " + bi.getDescricao()) {
            @Override
            public void run() {
                try {
                    // Writes this order's id into the template's condition nodes before building,
                    // so the report is restricted to this order; pedidoComercio must already be
                    // set.
                    construir(bi.getBusinessIntelligenceObjetos().getClasseModeloBI().getNodosCondicao(), pedidoComercio.getIdentificador());

                    // The builder comes from the Spring context and produces output in preview
                    // format for the desktop system type.
                    ServiceBuildBusinessIntelligenceImpl builder
                            = (ServiceBuildBusinessIntelligenceImpl) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class);

                    DataOutputBI out = builder.gerarConverterFormatoImpBI(bi,
                            ConstEnumFormImprBI.VISUALIZAR,
                            EnumConstTipoSistema.DESKTOP,
                            StaticObjects.getRepoObjects());

                    // Sends the generated JasperPrint to RelatorioService.export together with the
                    // option chosen by the caller.
                    RelatorioService.export(op, out.getJasperPrint());

                } catch (ExceptionService | ExceptionBuildBI | ExceptionIO ex) {
                    // Only these three exception types are caught here: each is logged and shown
                    // to the user with its message, and any other exception leaves the task
                    // uncaught.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
                }
            }
        };
        // Hands the task to the main frame, which starts it; imprimir returns without waiting for
        // the report.
        MainFrame.getInstance().registerStartMentorRunnable(m);

    }

    private HashMap getParametros(BusinessIntelligence b) {
        HashMap h = new HashMap();
        h.put("NOME_RELATORIO", b.getDescricao());

        RelatorioService.getDefaultParams(h);

        return h;
    }

    /**
     * Prints the receipt text through UtilImprimirPedidoComercio and closes the dialog whether
     * printing succeeds or raises ExceptionService.
     */
    private void imprimirNaoFiscal() {
        try {
            UtilImprimirPedidoComercio u = new UtilImprimirPedidoComercio();
            u.imprimir(getMensagemImpressaoNaoFiscal());

            DialogsHelper.showInfo("Romaneio impresso com sucesso!");
            this.dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            this.dispose();
        }
    }

    /**
     * Builds the receipt as newline-separated lines: company header, order and customer line,
     * column headings, two lines per item, then the order's totals.
     */
    private String getMensagemImpressaoNaoFiscal() {
        Empresa empresa = pedidoComercio.getEmpresa();
        PedidoComercio ped = pedidoComercio;
        StringBuilder sb = new StringBuilder();
        // The company name passes through clearSpecialCharacXML, while the CNPJ and state
        // registration are appended unchanged.
        sb.append(ToolString.clearSpecialCharacXML(empresa.getPessoa().getNome()));
        sb.append("\n");
        sb.append("CNPJ: ");
        sb.append(empresa.getPessoa().getComplemento().getCnpj());
        sb.append("\n");
        sb.append("Data: ");
        // This date is today's date; the order's emission date appears later, on the order id
        // line.
        sb.append(DateUtil.dateToStr(new Date()));
        sb.append("\n");
        sb.append("Insc. Estadual: ");
        sb.append(empresa.getPessoa().getComplemento().getInscEst());
        sb.append("\n\n");
        sb.append("               ROMANEIO ");
        sb.append("\n");
        sb.append("-----------------------------------------");
        sb.append("\n");
        sb.append("Id. Pedido: ");
        sb.append(ped.getIdentificador());
        sb.append("     Data:");
        sb.append(DateUtil.dateToStr(ped.getDataEmissao()));
        sb.append("\n");
        sb.append("Cliente: ");
        sb.append(ped.getCliente().getIdentificador());
        sb.append("-");
        // The limit is checked on the trimmed name but applied to the untrimmed one. A trimmed
        // length over 27 means the raw name has at least 28 characters, so substring(0, 27) cannot
        // go out of range.
        if (ped.getCliente().getNome().trim().length() > 27) {
            sb.append(ped.getCliente().getNome().substring(0, 27));
        } else {
            sb.append(ped.getCliente().getNome());
        }
        sb.append("\n\n");
        sb.append("Qtde    ");
        sb.append("UN      ");
        sb.append("Vlr Unit.   ");
        sb.append("Sub Total");
        sb.append("\n");
        sb.append("========================================");
        sb.append("\n");
        // The check here is wider than in processItensPedidos: any non-null flag other than 0
        // skips the item.
        for (ItemPedidoComercio i : ped.getItensPedido()) {
            if (i.getItemCancelado() != null && !i.getItemCancelado().equals((short) 0)) {
                continue;
            }
            sb.append("Item :");
            sb.append(i.getProduto().getIdentificador().toString());
            sb.append("-");
            // Product names get the same treatment as customer names, with a limit of 31
            // characters.
            if (i.getProduto().getNome().trim().length() > 31) {
                sb.append(i.getProduto().getNome().substring(0, 31));
            } else {
                sb.append(i.getProduto().getNome());
            }
            sb.append("\n");
            // Quantity, unit symbol and unit price are each passed to completaEspacos with widths
            // 8, 8 and 13, and numbers are formatted with two decimals.
            sb.append(ToolString.completaEspacos(ContatoFormatUtil.formataNumero(i.getQuantidadeTotal(), 2), 8));
            sb.append(ToolString.completaEspacos(i.getProduto().getUnidadeMedida().getSigla(), 8));
            sb.append(ToolString.completaEspacos(ContatoFormatUtil.formataNumero(i.getValorUnitario(), 2), 13));
            // The line subtotal is recomputed as unit price times quantity rather than read from
            // the item; a quantity of 3 at 2.50 prints 7.50.
            sb.append(ContatoFormatUtil.formataNumero(i.getValorUnitario() * i.getQuantidadeTotal(), 2));
            sb.append("\n");
        }
        sb.append("\n");
        // The four totals come straight from the order's own fields; they are not summed from the
        // printed lines.
        sb.append(" SubTotal: ");
        sb.append(ContatoFormatUtil.formataNumero(ped.getValorTotalBruto(), 2));
        sb.append("\n");
        sb.append(" Desconto: ");
        sb.append(ContatoFormatUtil.formataNumero(ped.getValorDesconto(), 2));
        sb.append("\n");
        sb.append("Acrescimo: ");
        sb.append(ContatoFormatUtil.formataNumero(ped.getValorAcrescimo(), 2));
        sb.append("\n");
        sb.append("    Total: ");
        sb.append(ContatoFormatUtil.formataNumero(ped.getValorTotal(), 2));
        sb.append("\n\n");
        sb.append("       Documento Nao Fiscal");
        sb.append("\n");
        return sb.toString();
    }

}
