/*
 * Shows a modal summary of every product sold across all orders in a closing, and can print a
 * plain-text non-fiscal slip for each order. The constructor builds the widgets, makes Enter move
 * focus forward, wires both buttons and installs the summary table model. It then stores the
 * closing and fills the table, so the closing must be set before the rows are built.
 * processItensPedidos merges the non-cancelled items of all orders into one row per product and
 * fills the net and gross grand totals. F1 or the confirm button closes the dialog; F5 or the
 * print button prints one slip per order through getMensagemImpressaoNaoFiscal and then closes it.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FechamentoPedidoComercio;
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
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.ItemPedidoComercioResFechamColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.ItemPedidoComercioResFechamTableModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.util.UtilImprimirPedidoComercio;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

/**
 * Key presses come in through ouvirEventosTeclado, which the caller forwards once showDialog
 * registers this dialog as its current listener, rather than through Swing key bindings on the
 * dialog.
 */
public class ResumirProdutosFechamentoFrame extends JDialog implements ActionListener, OuvirEventosTeclado {

    private final static TLogger logger = TLogger.get(CadastrarClienteFrame.class);
    /**
     * Set by the constructor and read by the summary and the printing code; its orders and their
     * items are iterated without any null check, so callers must pass a filled closing.
     */
    private FechamentoPedidoComercio fechamento;

    private ContatoButton btnConfirmar;
    private ContatoButton btnImprimirNaoFiscal;
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblValorTotalPedido;
    private ContatoLabel lblValorTotalPedido1;
    private ContatoPanel pnlValorTotalPedido;
    private ContatoPanel pnlValorTotalPedido1;
    private JScrollPane scrollItensPedido;
    private ContatoTable tblItensPedido;
    private ContatoDoubleTextField txtValorBruto;
    private ContatoDoubleTextField txtValorTotalPedido;

    /**
     * Order matters: initTable must replace the placeholder model before processItensPedidos adds
     * rows, and fechamento must be assigned before processItensPedidos, which iterates its orders.
     */
    public ResumirProdutosFechamentoFrame(JFrame frame, Boolean modal, FechamentoPedidoComercio fechamento) {
        super(frame, modal);
        initComponents();
        initFields();
        initListeners();
        initTable();
        this.fechamento = fechamento;
        processItensPedidos();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        scrollItensPedido = new JScrollPane();
        tblItensPedido = new ContatoTable();
        pnlValorTotalPedido = new ContatoPanel();
        lblValorTotalPedido = new ContatoLabel();
        txtValorTotalPedido = new ContatoDoubleTextField();
        lblValorTotalPedido1 = new ContatoLabel();
        txtValorBruto = new ContatoDoubleTextField();
        pnlValorTotalPedido1 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnImprimirNaoFiscal = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        // Placeholder model only; initTable swaps in the real model and column model right after,
        // so these four titles never reach the screen.
        tblItensPedido.setModel(new DefaultTableModel(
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
        // Bold font two points larger than the default; the 20-pixel row height gives the bigger
        // text room.
        tblItensPedido.setFont(tblItensPedido.getFont().deriveFont(tblItensPedido.getFont().getStyle() | java.awt.Font.BOLD, tblItensPedido.getFont().getSize()+2));
        tblItensPedido.setRowHeight(20);
        scrollItensPedido.setViewportView(tblItensPedido);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(scrollItensPedido, gridBagConstraints);

        lblValorTotalPedido.setText("Valor Total");
        lblValorTotalPedido.setFont(lblValorTotalPedido.getFont().deriveFont(lblValorTotalPedido.getFont().getSize()+9f));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValorTotalPedido.add(lblValorTotalPedido, gridBagConstraints);

        // Not focusable, so the Enter and Tab traversal skips this read-only total; setting the
        // caret to the background colour also hides the caret.
        txtValorTotalPedido.setBackground(new Color(255, 255, 51));
        txtValorTotalPedido.setCaretColor(new Color(255, 255, 51));
        txtValorTotalPedido.setFocusable(false);
        txtValorTotalPedido.setFont(txtValorTotalPedido.getFont().deriveFont(txtValorTotalPedido.getFont().getStyle() | java.awt.Font.BOLD, txtValorTotalPedido.getFont().getSize()+9));
        txtValorTotalPedido.setMaximumSize(new Dimension(180, 40));
        txtValorTotalPedido.setMinimumSize(new Dimension(180, 40));
        txtValorTotalPedido.setPreferredSize(new Dimension(180, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlValorTotalPedido.add(txtValorTotalPedido, gridBagConstraints);

        lblValorTotalPedido1.setText("Valor Bruto");
        lblValorTotalPedido1.setFont(lblValorTotalPedido1.getFont().deriveFont(lblValorTotalPedido1.getFont().getSize()+9f));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValorTotalPedido.add(lblValorTotalPedido1, gridBagConstraints);

        txtValorBruto.setCaretColor(new Color(255, 255, 51));
        txtValorBruto.setFocusable(false);
        txtValorBruto.setFont(txtValorBruto.getFont().deriveFont(txtValorBruto.getFont().getStyle() | java.awt.Font.BOLD, txtValorBruto.getFont().getSize()+9));
        txtValorBruto.setMaximumSize(new Dimension(180, 40));
        txtValorBruto.setMinimumSize(new Dimension(180, 40));
        txtValorBruto.setPreferredSize(new Dimension(180, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlValorTotalPedido.add(txtValorBruto, gridBagConstraints);

        // The table sits in row 0 of contatoPanel1, this totals strip in row 3 and the button
        // strip in row 4, so the totals always appear between the table and the buttons.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 5);
        contatoPanel1.add(pnlValorTotalPedido, gridBagConstraints);

        btnConfirmar.setText("F1 - Confirmar");
        btnConfirmar.setFont(new Font("Ubuntu", 1, 19)); // NOI18N
        btnConfirmar.setMaximumSize(new Dimension(250, 25));
        btnConfirmar.setMinimumSize(new Dimension(250, 25));
        btnConfirmar.setPreferredSize(new Dimension(250, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        pnlValorTotalPedido1.add(btnConfirmar, gridBagConstraints);

        btnImprimirNaoFiscal.setText("F5 - Imprimir Nao Fiscal");
        btnImprimirNaoFiscal.setFont(btnImprimirNaoFiscal.getFont().deriveFont(btnImprimirNaoFiscal.getFont().getStyle() | java.awt.Font.BOLD, btnImprimirNaoFiscal.getFont().getSize()+4));
        btnImprimirNaoFiscal.setMinimumSize(new Dimension(220, 25));
        btnImprimirNaoFiscal.setPreferredSize(new Dimension(220, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValorTotalPedido1.add(btnImprimirNaoFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 5);
        contatoPanel1.add(pnlValorTotalPedido1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Uses a throwaway JFrame as owner and passes true for modal, so setVisible blocks until
     * confirmar or imprimirNaoFiscal disposes the dialog, after which the owner is disposed too.
     * setCurrentListener must come before setVisible, because nothing after setVisible runs while
     * the dialog is open. The size is fixed at 720x580 by setting minimum, preferred and maximum
     * alike, and a null location target centres it on the screen.
     */
    public static void showDialog(FechamPedidoComercioFrame fechamPedidoComercioFrame, FechamentoPedidoComercio fechamento) {
        javax.swing.JFrame owner = new javax.swing.JFrame();
        ResumirProdutosFechamentoFrame cd = new ResumirProdutosFechamentoFrame(owner, true, fechamento);

        fechamPedidoComercioFrame.setCurrentListener(cd);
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
        // getFocusTraversalKeys returns an unmodifiable set, so the current keys are copied before
        // Enter is added; keeping the copy also keeps Tab working alongside Enter.
        Set conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
    }

    private void initListeners() {
        btnConfirmar.addActionListener(this);
        btnImprimirNaoFiscal.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Both buttons share this listener, so the event source tells which action to run; any
        // other source is ignored.
        if (ae.getSource().equals(btnConfirmar)) {
            confirmar();
        } else if (ae.getSource().equals(btnImprimirNaoFiscal)) {
            imprimirNaoFiscal();
        }

    }

    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            confirmar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F4) {
            // Não existe funcao abandonar
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F5) {
            imprimirNaoFiscal();
        }
    }

    /**
     * Closing is the whole confirmation; since the dialog is modal, this releases the blocked
     * setVisible call in showDialog.
     */
    private void confirmar() {
        this.dispose();
    }

    /**
     * First flattens the items of every order into one list, then groups them by product with a
     * linear search over the rows built so far. Each row is a HashMap keyed "produto",
     * "valorTotal", "quantidadeTotal" and "valorBruto", and rows keep the order in which each
     * product first appears. Example: item A qty 2 total 10, item B qty 3 total 9, item A qty 1
     * total 5 gives row A with qty 3 and total 15, then row B with qty 3 and total 9, and a grand
     * total of 24.
     */
    private void processItensPedidos() {
        List itens = new ArrayList();
        for (PedidoComercio p : fechamento.getPedidosComercio()) {
            for (ItemPedidoComercio i : p.getItensPedido()) {
                itens.add(i);
            }
        }
        List toDo = new ArrayList();
        double valorTotal = 0;
        double valorBruto = 0;
        for (Object o : itens) {
            ItemPedidoComercio item = (ItemPedidoComercio) o;
            // Only a flag equal to 1 drops an item here; a null flag or any other value counts the
            // item as active.
            if ((item.getItemCancelado() != null) && (item.getItemCancelado() == 1)) {
                continue;
            }
            HashMap found = null;
            for (Object ob : toDo) {
                HashMap h = (HashMap) ob;
                Produto prod = (Produto) h.get("produto");
                // Grouping relies on Produto.equals, and the item's product is dereferenced, so
                // every active item needs a product.
                if (item.getProduto().equals(prod)) {
                    found = h;
                    break;
                }
            }
            // Grand totals grow for every active item, whether it opens a new row or merges into
            // an existing one, so they equal the sum of all rows.
            valorTotal += item.getValorTotal();
            valorBruto += item.getValorTotalBruto();
            if (found == null) {
                HashMap h = new HashMap();
                h.put("produto", item.getProduto());
                h.put("valorTotal", item.getValorTotal());
                h.put("quantidadeTotal", item.getQuantidadeTotal());
                h.put("valorBruto", item.getValorTotalBruto());
                toDo.add(h);
            } else {
                // The stored values are unboxed as Double and summed, then put back under the same
                // keys, so a merged row carries running totals for value, gross value and
                // quantity.
                found.put("valorTotal", ((Double) found.get("valorTotal")) + item.getValorTotal());
                found.put("valorBruto", ((Double) found.get("valorBruto")) + item.getValorTotalBruto());
                found.put("quantidadeTotal", ((Double) found.get("quantidadeTotal")) + item.getQuantidadeTotal());
            }
        }
        txtValorTotalPedido.setDouble(valorTotal);
        txtValorBruto.setDouble(valorBruto);
        // The table receives the grouped maps in first-appearance order; a repaint follows so the
        // new rows show at once.
        tblItensPedido.addRows(toDo, false);
        tblItensPedido.repaint();
    }

    private void initTable() {
        tblItensPedido.setModel(new ItemPedidoComercioResFechamTableModel(null));
        tblItensPedido.setColumnModel(new ItemPedidoComercioResFechamColumnModel());
    }

    private void construir(List<WhereNodeBI> nodosSelecao, Long id) {
        for (WhereNodeBI c : nodosSelecao) {
            c.setParametro1(id.toString());
            c.setParametro2(id.toString());
            if (c.getFilhos() != null && c.getFilhos().size() > 0) {
                construir(c.getFilhos(), id);
            }
        }
    }

    private void imprimir() {
        BusinessIntelligence bi = StaticObjects.getOpcoesPedidoComercio().getBusinessIntelligenceRomaneio();
        if (bi == null) {
            DialogsHelper.showInfo("Nenhum modelo de relatório definido em opções de pedido comercio.");
            return;
        }
        imprimir(bi, 0);
    }

    private void imprimir(final BusinessIntelligence bi, final int op) {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName() + bi.getIdentificador(),
                "Gerando BI " + bi.getDescricao()) {
            @Override
            public void run() {
                try {
                    for (PedidoComercio pedidoComercio : fechamento.getPedidosComercio()) {
                        construir(bi.getBusinessIntelligenceObjetos().getClasseModeloBI().getNodosCondicao(), pedidoComercio.getIdentificador());
                        DataOutputBI out = ((ServiceBuildBusinessIntelligenceImpl) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class)).gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR,
                                EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(pedidoComercio));
                        RelatorioService.export(op, out.getJasperPrint());
                    }
                } catch (ExceptionService | ExceptionBuildBI | ExceptionIO ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    private HashMap getParametros(BusinessIntelligence b) {
        HashMap h = new HashMap();
        h.put("NOME_RELATORIO", b.getDescricao());
        RelatorioService.getDefaultParams(h);
        return h;
    }

    /**
     * Prints one slip per order, each with its own UtilImprimirPedidoComercio. On success it shows
     * a message and closes. If an ExceptionService is thrown, the loop stops at that order: slips
     * already printed stay printed, the error is logged and shown, and the dialog closes anyway.
     */
    private void imprimirNaoFiscal() {
        try {
            for (PedidoComercio pedido : fechamento.getPedidosComercio()) {
                UtilImprimirPedidoComercio u = new UtilImprimirPedidoComercio();
                u.imprimir(getMensagemImpressaoNaoFiscal(pedido));
            }
            DialogsHelper.showInfo("Romaneio impresso com sucesso!");
            this.dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            this.dispose();
        }
    }

    /**
     * Builds the slip text for one order: the company header with its name (special XML characters
     * cleared), CNPJ, today's date and state registration, then a ROMANEIO title, the order id and
     * emission date, and the client. A four-column item table follows, then the order-level totals
     * and a closing line. Every value comes from the given order and its company person and
     * complement, so all of them must be present.
     */
    private String getMensagemImpressaoNaoFiscal(PedidoComercio pedidoComercio) {
        Empresa empresa = pedidoComercio.getEmpresa();
        PedidoComercio ped = pedidoComercio;
        StringBuilder sb = new StringBuilder();
        sb.append(ToolString.clearSpecialCharacXML(empresa.getPessoa().getNome()));
        sb.append("\n");
        sb.append("CNPJ: ");
        sb.append(empresa.getPessoa().getComplemento().getCnpj());
        sb.append("\n");
        sb.append("Data: ");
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
        // The length test uses the trimmed name and the cut is taken from the name as stored; a
        // 35-character name prints as its first 27 characters, a 20-character one prints whole.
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
        for (ItemPedidoComercio i : ped.getItensPedido()) {
            // Here any set flag other than 0 skips the item, and a null flag counts the item as
            // active.
            if (i.getItemCancelado() != null && !i.getItemCancelado().equals((short) 0)) {
                continue;
            }
            sb.append("Item :");
            sb.append(i.getProduto().getIdentificador().toString());
            sb.append("-");
            // Product names are cut to 31 characters the same way as the client name, so the "Item
            // :" line fits the slip width.
            if (i.getProduto().getNome().trim().length() > 31) {
                sb.append(i.getProduto().getNome().substring(0, 31));
            } else {
                sb.append(i.getProduto().getNome());
            }
            sb.append("\n");

            // Width arguments of 8, 8 and 13 line the quantity, unit symbol and unit price up
            // under the "Qtde", "UN" and "Vlr Unit." headings; numbers are formatted with two
            // decimals.
            sb.append(ToolString.completaEspacos(ContatoFormatUtil.formataNumero(i.getQuantidadeTotal(), 2), 8));
            sb.append(ToolString.completaEspacos(i.getProduto().getUnidadeMedida().getSigla(), 8));
            sb.append(ToolString.completaEspacos(ContatoFormatUtil.formataNumero(i.getValorUnitario(), 2), 13));
            // The subtotal column is worked out as unit price times quantity rather than read from
            // the item's stored total; for example, 3 units at 2.50 prints 7.50.
            sb.append(ContatoFormatUtil.formataNumero(i.getValorUnitario() * i.getQuantidadeTotal(), 2));

            sb.append("\n");
        }
        sb.append("\n");
        // Each label is 11 characters wide, counting its leading spaces, so the four colons line
        // up. The figures are the order's own gross value, discount, surcharge and total, not sums
        // of the item lines above.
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
