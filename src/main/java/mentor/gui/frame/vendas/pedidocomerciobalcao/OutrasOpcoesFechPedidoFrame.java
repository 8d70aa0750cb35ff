/*
 * Shows a modal dialog after a commerce order is saved, offering to close, print a BI report,
 * print a plain-text non-fiscal receipt, print two thermal copies, or generate an invoice.
 * showDialog builds the dialog, registers it as the calling order frame's current key listener,
 * blocks until the dialog closes, and returns the order it holds. Buttons route through
 * actionPerformed and the F3/F4/F5/F8 keys through ouvirEventosTeclado to the same private
 * actions. Report settings come from the order-commerce options in StaticObjects. BI generation in
 * the instance print actions is wrapped in MentorRunnable tasks handed to MainFrame. While the
 * dialog is alive, a custom EventQueue pushed by the constructor sees every event until the
 * dialog's window-closed event pops it.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIDefaultParams;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParameter;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBIUser;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.AWTEvent;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.gui.frame.vendas.geracaonfpedidocomercio.GeracaoNFPedidoComercioWizardDialog;
import mentor.gui.frame.vendas.pedidocomerciobalcao.util.UtilImprimirPedidoComercio;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

/**
 * Dialog bound to one order; it is its own ActionListener for the buttons and its own
 * OuvirEventosTeclado target for keys forwarded by the order frame or by the pushed event queue.
 */
class OutrasOpcoesFechPedidoFrame extends JDialog implements ActionListener, OuvirEventosTeclado {

    private static final TLogger logger = TLogger.get(ConsultaPrecoProdutoFrame.class);

    /**
     * Assigned only in the constructor and never reassigned here, so showDialog returns the same
     * reference it was given.
     */
    private PedidoComercio pedido;

    private ContatoButton btnFechar;
    private ContatoButton btnGerarNotaFiscal;
    private ContatoButton btnImprimir;
    private ContatoButton btnImprimirNaoDireto;
    private ContatoButton btnImprimirNaoFiscal;
    private ContatoPanel contatoPanel4;
    private ContatoLabel lblMain;

    /**
     * initComponents must run before initFields, because initFields attaches listeners to the
     * buttons it creates. When the order or its identifier is null, the label keeps its generated
     * default text.
     */
    public OutrasOpcoesFechPedidoFrame(java.awt.Frame parent, boolean modal, PedidoComercio ped) {
        super(parent, modal);
        initComponents();
        // Replaces the application-wide modality that super(parent, true) set, so only windows in
        // the parent's document are blocked.
        this.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
        this.pedido = ped;
        initFields();
        // Hidden as soon as it is built, and ouvirEventosTeclado has no F7 branch, so
        // gerarNotaFiscal runs only if something makes this button visible and it is pressed.
        btnGerarNotaFiscal.setVisible(false);
        if (pedido != null && pedido.getIdentificador() != null) {
            lblMain.setText("Pedido nr: " + pedido.getIdentificador() + ". Escolha o que deseja fazer agora:");
        }
    }

    /**
     * Generated layout: the panel holds a two-row grid, with Fechar, Imprimir and Nao Fiscal in
     * row 0 at columns 0 to 2, and Gerar Nota Fiscal and Termica in row 1 with a 4-pixel top
     * inset. The label sits at content row 14 above the panel at row 16; only the order of these
     * row numbers matters to GridBagLayout.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        contatoPanel4 = new ContatoPanel();
        btnImprimir = new ContatoButton();
        btnFechar = new ContatoButton();
        btnImprimirNaoFiscal = new ContatoButton();
        btnGerarNotaFiscal = new ContatoButton();
        btnImprimirNaoDireto = new ContatoButton();
        lblMain = new ContatoLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoPanel4.setMinimumSize(new java.awt.Dimension(850, 60));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(850, 60));

        btnImprimir.setText("F4 - Imprimir");
        btnImprimir.setFont(btnImprimir.getFont().deriveFont(btnImprimir.getFont().getStyle() | java.awt.Font.BOLD, btnImprimir.getFont().getSize()+4));
        btnImprimir.setMinimumSize(new java.awt.Dimension(200, 25));
        btnImprimir.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnImprimir, gridBagConstraints);

        btnFechar.setText("F3 - Fechar");
        btnFechar.setFont(btnFechar.getFont().deriveFont(btnFechar.getFont().getStyle() | java.awt.Font.BOLD, btnFechar.getFont().getSize()+4));
        btnFechar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnFechar.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnFechar, gridBagConstraints);

        btnImprimirNaoFiscal.setText("F5 - Imprimir Nao Fiscal");
        btnImprimirNaoFiscal.setFont(btnImprimirNaoFiscal.getFont().deriveFont(btnImprimirNaoFiscal.getFont().getStyle() | java.awt.Font.BOLD, btnImprimirNaoFiscal.getFont().getSize()+4));
        btnImprimirNaoFiscal.setMinimumSize(new java.awt.Dimension(220, 25));
        btnImprimirNaoFiscal.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnImprimirNaoFiscal, gridBagConstraints);

        btnGerarNotaFiscal.setText("F7 - Gerar Nota Fiscal");
        btnGerarNotaFiscal.setFont(btnGerarNotaFiscal.getFont().deriveFont(btnGerarNotaFiscal.getFont().getStyle() | java.awt.Font.BOLD, btnGerarNotaFiscal.getFont().getSize()+4));
        btnGerarNotaFiscal.setMinimumSize(new java.awt.Dimension(200, 25));
        btnGerarNotaFiscal.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        contatoPanel4.add(btnGerarNotaFiscal, gridBagConstraints);

        btnImprimirNaoDireto.setText("F8 - Imprimir Termica");
        btnImprimirNaoDireto.setFont(btnImprimirNaoDireto.getFont().deriveFont(btnImprimirNaoDireto.getFont().getStyle() | java.awt.Font.BOLD, btnImprimirNaoDireto.getFont().getSize()+4));
        btnImprimirNaoDireto.setMinimumSize(new java.awt.Dimension(200, 25));
        btnImprimirNaoDireto.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        contatoPanel4.add(btnImprimirNaoDireto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 2, 0);
        getContentPane().add(contatoPanel4, gridBagConstraints);

        lblMain.setText("O pedido foi salvo com sucesso. Escolha o que deseja fazer agora:");
        lblMain.setFont(lblMain.getFont().deriveFont(lblMain.getFont().getSize()+9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        getContentPane().add(lblMain, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * pedidoComercioFrame is dereferenced and must not be null. The listener is set before
     * setVisible, so keys forwarded by the order frame reach this dialog while it is open. Because
     * the dialog is modal, setVisible(true) blocks until dispose, and only then is the order
     * returned.
     */
    public static PedidoComercio showDialog(PedidoComercio ped, PedidoComercio2Frame pedidoComercioFrame) {
        OutrasOpcoesFechPedidoFrame dialog = new OutrasOpcoesFechPedidoFrame(MainFrame.getInstance(), true, ped);
        pedidoComercioFrame.setCurrentListener(dialog);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog.pedido;
    }

    /**
     * dispose posts WINDOW_CLOSED for this dialog, which is the event that makes the pushed event
     * queue pop itself.
     */
    private void fechar() {
        this.dispose();
    }

    /**
     * bi must be non-null, since its identifier and description are read when the task is built,
     * before it runs. The task name joins the class name and the BI identifier. op is passed to
     * RelatorioService.export as the output format code. Only the three listed checked exceptions
     * are caught and shown; the report is built as VISUALIZAR and then exported.
     */
    private void imprimir(final BusinessIntelligence bi, final int op) {
       MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName() + bi.getIdentificador(), "Gerando BI " + bi.getDescricao()) {
            @Override
            public void run() {
                try {
                    // The order's repository objects from StaticObjects are the BI's data source.
                    DataOutputBI out
                            = ((ServiceBuildBusinessIntelligenceImpl) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class)).gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(pedido));
                    RelatorioService.export(op, out.getJasperPrint());

                } catch (ExceptionService | ExceptionBuildBI | ExceptionIO ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Sources are matched against each button in turn; any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnFechar)) {
            fechar();
        } else if (e.getSource().equals(btnImprimir)) {
            imprimir();
        } else if (e.getSource().equals(btnImprimirNaoFiscal)) {
            imprimirNaoFiscal(pedido);
        } else if (e.getSource().equals(btnGerarNotaFiscal)) {
            gerarNotaFiscal();
        } else if (e.getSource().equals(btnImprimirNaoDireto)) {
            imprimirNaoDireto();
        }
    }

    /**
     * Static and synchronous: unlike the instance imprimir, it builds and exports on the caller's
     * thread. It shows a warning when the options, the romaneio BI or the order is null, and it
     * catches every exception and shows its message.
     */
    public static void imprimirRomaneioBI(PedidoComercio pedido) {
        try {
            if (StaticObjects.getOpcoesPedidoComercio() != null && StaticObjects.getOpcoesPedidoComercio().getBusinessIntelligenceRomaneio() != null && pedido != null) {
                BusinessIntelligence businessIntelligence = StaticObjects.getOpcoesPedidoComercio().getBusinessIntelligenceRomaneio();
                DataOutputBI out
                        = ((ServiceBuildBusinessIntelligenceImpl) ConfApplicationContext
                                .getBean(ServiceBuildBusinessIntelligenceImpl.class)).gerarConverterFormatoImpBI(businessIntelligence, ConstEnumFormImprBI.VISUALIZAR, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(pedido));
                RelatorioService.export(getFormatoSelecionado(), out.getJasperPrint());
            } else {
                DialogsHelper.showWarning("Primeiro, cadastre um BI no recurso de Opções do Pedido ao Comercio!");
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao imprimir o pedido: " + ex.getMessage());
        }
    }

    /**
     * Falls back to format code 0 when either the options or their configured romaneio format is
     * null.
     */
    private static Integer getFormatoSelecionado() {
        if (StaticObjects.getOpcoesPedidoComercio() != null && StaticObjects.getOpcoesPedidoComercio().getFormatoImpressaoRomaneio() != null) {
            return StaticObjects.getOpcoesPedidoComercio().getFormatoImpressaoRomaneio();
        } else {
            return 0;
        }
    }

    /**
     * Fills the report parameters with titles flag 1, print type 0 and an empty closing text. It
     * then exports the individual resumed matrix report in format 0, using the order as its data
     * source.
     */
    private void matricial() {
        try {
            HashMap h = new HashMap();
            Integer tipo = 0;
            Integer titulos = 1;
            h.put("IMPRIMIR_TITULOS", titulos);
            h.put("TIPO_IMPRESSAO", tipo);
            h.put("FECHO", "");
            RelatorioService.exportDataSource(CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_PEDIDO_RESUMIDO_MATRICIAL.jasper", h, 0, pedido);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * The pushed event queue calls this for every KEY_PRESSED it dispatches, not only for keys
     * aimed at this dialog. Keys other than F3, F4, F5 and F8 are ignored.
     */
    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F4) {
            imprimir();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F5) {
            imprimirNaoFiscal(pedido);
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3) {
            fechar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F8) {
            this.imprimirNaoDireto();
        }
    }

    /**
     * Exports in the configured romaneio format, as imprimirRomaneioBI does. This throws if the
     * pedido-comercio options are null, unlike imprimirRomaneioBI.
     */
    private void imprimir() {
        BusinessIntelligence bi = StaticObjects.getOpcoesPedidoComercio().getBusinessIntelligenceRomaneio();
        // A missing romaneio BI only shows an info message; nothing is scheduled.
        if (bi == null) {
            DialogsHelper.showInfo("Nenhum modelo de relatório definido em opções de pedido comercio.");
            return;
        }
        imprimir(bi, getFormatoSelecionado());
    }

    /**
     * The dialog is disposed both after a successful print and after an ExceptionService, so
     * either outcome returns control to showDialog's caller. Other exceptions, such as one raised
     * while building the text, are not caught here and leave the dialog open.
     */
    public void imprimirNaoFiscal(PedidoComercio ped) {
        try {
            UtilImprimirPedidoComercio u = new UtilImprimirPedidoComercio();
            u.imprimir(getMensagemImpressaoNaoFiscal(ped));
            DialogsHelper.showInfo("Romaneio impresso com sucesso!");
            this.dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            this.dispose();
        }
    }

    /**
     * Builds a fixed-width text receipt. It needs non-null values for the company, its person and
     * complement, the client, and each active item's product and unit of measure. The date in the
     * header is the current date; the order's own emission date is printed further down.
     */
    private String getMensagemImpressaoNaoFiscal(PedidoComercio ped) {

        Empresa empresa = ped.getEmpresa();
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
        // Length is tested on the trimmed name, but the cut is taken from the untrimmed one. A
        // 30-character name keeps its first 27 characters.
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

        // Items whose cancel flag is non-null and non-zero are skipped; a null flag counts as
        // active.
        for (ItemPedidoComercio i : ped.getItensPedido()) {
            if (i.getItemCancelado() != null && !i.getItemCancelado().equals((short) 0)) {
                continue;
            }
            sb.append("Item :");
            sb.append(i.getProduto().getIdentificador().toString());
            sb.append("-");
            // Product names longer than 31 characters after trimming are cut to their first 31
            // characters.
            if (i.getProduto().getNome().trim().length() > 31) {
                sb.append(i.getProduto().getNome().substring(0, 31));
            } else {
                sb.append(i.getProduto().getNome());
            }
            sb.append("\n");
            // Columns are padded to 8, 8 and 13 characters; the line subtotal comes last,
            // unpadded.
            sb.append(ToolString.completaEspacos(ContatoFormatUtil.formataNumero(i.getQuantidadeTotal(), 2), 8));
            sb.append(ToolString.completaEspacos(i.getProduto().getUnidadeMedida().getSigla(), 8));
            sb.append(ToolString.completaEspacos(ContatoFormatUtil.formataNumero(i.getValorUnitario(), 2), 13));
            // Computed here as unit value times quantity, for example 10.5 × 2 = 21, shown with
            // two decimals. The totals block below reads the order's own fields rather than
            // summing these lines.
            sb.append(ContatoFormatUtil.formataNumero(i.getValorUnitario() * i.getQuantidadeTotal(), 2));
            sb.append("\n");
        }
        sb.append("\n");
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

    /**
     * The wizard opens only when all of these hold: the order has no own invoice, the blocked flag
     * is null or not 1, the status is neither 2 nor 0, and the type is not 1. For example, status
     * 1, type 0, not blocked and no invoice passes. Status and type are unboxed and must be
     * non-null.
     */
    private void gerarNotaFiscal() {
        if (pedido.getNotaFiscalPropria() == null
                && (pedido.getPedidoBloqueado() == null || pedido.getPedidoBloqueado().shortValue() != 1)
                && pedido.getStatusPedido().shortValue() != 2
                && pedido.getStatusPedido().shortValue() != 0
                && pedido.getTipoPedido().shortValue() != 1) {
            GeracaoNFPedidoComercioWizardDialog.showDialog(pedido);
        } else {
            DialogsHelper.showInfo("Não foi possível gerar a nota pois o pedido pode estar bloqueado, cancelado, ser apenas um orçamento ou já foi gerado uma nota para o mesmo!");
            return;
        }
    }

    /**
     * Registers this dialog as the action listener of all five buttons, then installs the
     * key-forwarding event queue.
     */
    private void initFields() {
        btnFechar.addActionListener(this);
        btnImprimir.addActionListener(this);
        btnImprimirNaoFiscal.addActionListener(this);
        btnGerarNotaFiscal.addActionListener(this);
        btnImprimirNaoDireto.addActionListener(this);

        // The pushed queue sends F3/F4/F5/F8 to this dialog and is popped when the dialog closes;
        // key handling runs after normal dispatch, so focused components see the key first.
        EventQueue e = new EventQueue() {
            @Override
            protected void dispatchEvent(final AWTEvent event) {
                super.dispatchEvent(event);
                if (event instanceof KeyEvent && event.getID() == KeyEvent.KEY_PRESSED) {
                    ouvirEventosTeclado((KeyEvent) event);
                } else if (event.getSource() == OutrasOpcoesFechPedidoFrame.this && event.getID() == WindowEvent.WINDOW_CLOSED) {
                    pop();
                }
            }
        };
        // The pushed queue handles events for the whole application until it is popped, and each
        // constructed dialog pushes its own queue.
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(e);
    }

    /**
     * Imprime o BI da impressora termica em duas vias (empresa e cliente).
     */
    private void imprimirNaoDireto() {
        // The options object is dereferenced without a null check here. A missing thermal BI only
        // shows an info message.
        BusinessIntelligence bi = StaticObjects.getOpcoesPedidoComercio().getBusinessIntelligenceTermica();
        if (bi == null) {
            DialogsHelper.showInfo("Primeiro informe o BI em Opções Pedido Comercio.");
            return;
        }
        // The task name is keyed on the order identifier, whereas imprimir(bi, op) keys it on the
        // BI identifier.
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName() + pedido.getIdentificador(), "Gerando BI " + bi.getDescricao()) {
            @Override
            public void run() {
                try {
                    // Both copies are generated before printing, and they differ only in the via
                    // description. A failure while building either copy prints nothing, and the
                    // catch shows the error.
                    DataOutputBI data = gerarJasperBI(bi, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario(), "1ª Via - EMPRESA");
                    DataOutputBI data2 = gerarJasperBI(bi, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario(), "2ª Via - CLIENTE");
                    imprimir(data, data2, bi);
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Runs the BI as PDF output, passing default parameters built from the company, user, group
     * and an array holding only this order. P_DESCRICAO_VIA is added to the extra-parameters list
     * so the report can label each copy.
     */
    private DataOutputBI gerarJasperBI(BusinessIntelligence bi, Empresa empresa, Usuario usuario, Grupo grupoUsuarios, String descricaoVia) throws ExceptionBuildBI {
        DataParamsBIUser outrosParametros = new DataParamsBIUser();
        DataParameter d = new DataParameter("P_DESCRICAO_VIA", descricaoVia);
        outrosParametros.getParamsDadosOutros().add(d);

        DataOutputBI out
                = ((ServiceBuildBusinessIntelligenceImpl) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class)).gerarConverterFormatoImpBI(bi,
                        ConstEnumFormImprBI.PDF,
                        EnumConstTipoSistema.DESKTOP,
                        CompBIDefaultParams.getDefParamsMap(empresa, usuario, grupoUsuarios, new Object[]{pedido}),
                        outrosParametros);
        return out;
    }

    /**
     * When the BI's printer type equals 1, only the first copy is sent straight to the named
     * printer and out2 is not used. Otherwise both copies go to the two-copy print call. A
     * ContatoOpenToolsException propagates to the catch in imprimirNaoDireto's task.
     */
    private void imprimir(final DataOutputBI out, final DataOutputBI out2, final BusinessIntelligence bi) throws ContatoOpenToolsException {

        if (ToolMethods.isEquals(bi.getBusinessIntelligenceInf().getTipoImpressora(), (short) 1)) {
            ContatoOpenToolsUtilities.printFileInPrinterDirect(out.getJasperPrint(), bi.getBusinessIntelligenceInf().getNomeImpressora());
        } else {
            ContatoOpenToolsUtilities.printFileInPrinterDuasVias(out.getJasperPrint(), out2.getJasperPrint(), bi.getBusinessIntelligenceInf().getNomeImpressora());
        }
    }

}
