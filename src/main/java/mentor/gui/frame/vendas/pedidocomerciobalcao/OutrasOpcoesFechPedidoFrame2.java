/*
 * Shows a modal dialog after a commerce-order closing is saved, offering to close it, print each
 * order of the closing through the configured slip BI report, or print a plain-text non-fiscal
 * slip per order. showDialog builds the dialog, registers it as the closing frame's current
 * listener and blocks until it is disposed. Button clicks and F3/F4/F5 keys lead to the same three
 * actions. BI printing runs in a background runnable that writes each order's id into the report's
 * condition nodes before generating and exporting it. The static imprimirRomaneioBI prints one
 * order's slip through the same BI without opening the dialog.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FechamentoPedidoComercio;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.WhereNodeBI;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.util.UtilImprimirPedidoComercio;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

class OutrasOpcoesFechPedidoFrame2 extends JDialog implements ActionListener, OuvirEventosTeclado {

    private final static TLogger logger = TLogger.get(ConsultaPrecoProdutoFrame.class);
    /**
     * Closing whose orders are printed; showDialog hands this same object back once the dialog
     * closes, since the shown code never reassigns it.
     */
    private FechamentoPedidoComercio fechamentoPedidoComercio;
    // Variables declaration - do not modify
    private ContatoButton btnFechar;
    private ContatoButton btnImprimir;
    private ContatoButton btnImprimirNaoFiscal;
    private ContatoPanel contatoPanel4;
    private ContatoLabel lblMain;

    /**
     * Listeners are attached after initComponents because the buttons only exist from then on; the
     * setModalityType call replaces the plain modal flag given to super with DOCUMENT_MODAL.
     * Without an identified closing the label keeps the generic success text set in
     * initComponents.
     */
    public OutrasOpcoesFechPedidoFrame2(Frame parent, boolean modal, FechamentoPedidoComercio ped) {
        super(parent, modal);
        initComponents();
        this.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
        this.fechamentoPedidoComercio = ped;
        btnFechar.addActionListener(this);
        btnImprimirNaoFiscal.addActionListener(this);
        btnImprimir.addActionListener(this);
        if (fechamentoPedidoComercio != null && fechamentoPedidoComercio.getIdentificador() != null) {
            lblMain.setText("Fechamento nr: " + fechamentoPedidoComercio.getIdentificador() + ". Escolha o que deseja fazer agora:");
        }
    }

    /**
     * The buttons are added in the order Fechar, Nao Fiscal, Imprimir, but gridx 0, 1 and 2 place
     * them left to right as Fechar, Imprimir, Nao Fiscal. The label sits at gridy 14 and the panel
     * at gridy 16; GridBagLayout skips empty rows, so only their relative order matters and the
     * label shows above the buttons.
     */
    private void initComponents() {
        contatoPanel4 = new ContatoPanel();
        btnFechar = new ContatoButton();
        btnImprimirNaoFiscal = new ContatoButton();
        btnImprimir = new ContatoButton();
        lblMain = new ContatoLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoPanel4.setMinimumSize(new java.awt.Dimension(850, 60));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(850, 60));

        btnFechar.setText("F3 - Fechar");
        // OR-ing BOLD into the current style keeps any existing style flags and adds bold, while
        // the size grows by 4 points.
        btnFechar.setFont(btnFechar.getFont().deriveFont(btnFechar.getFont().getStyle() | java.awt.Font.BOLD, btnFechar.getFont().getSize() + 4));
        btnFechar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnFechar.setPreferredSize(new java.awt.Dimension(200, 25));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnFechar, gridBagConstraints);

        btnImprimirNaoFiscal.setText("F5 - Imprimir Nao Fiscal");
        btnImprimirNaoFiscal.setFont(btnImprimirNaoFiscal.getFont().deriveFont(btnImprimirNaoFiscal.getFont().getStyle() | java.awt.Font.BOLD, btnImprimirNaoFiscal.getFont().getSize() + 4));
        btnImprimirNaoFiscal.setMinimumSize(new java.awt.Dimension(220, 25));
        btnImprimirNaoFiscal.setPreferredSize(new java.awt.Dimension(220, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnImprimirNaoFiscal, gridBagConstraints);

        btnImprimir.setText("F4 - Imprimir");
        btnImprimir.setFont(btnImprimir.getFont().deriveFont(btnImprimir.getFont().getStyle() | java.awt.Font.BOLD, btnImprimir.getFont().getSize() + 4));
        btnImprimir.setMinimumSize(new java.awt.Dimension(200, 25));
        btnImprimir.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnImprimir, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        // Anchor 18 is GridBagConstraints.NORTHWEST; the label below uses 11, which is NORTH.
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 2, 0);
        getContentPane().add(contatoPanel4, gridBagConstraints);

        lblMain.setText("O fechamento do pedido foi salvo com sucesso. Escolha o que deseja fazer agora:");
        // The float overload of deriveFont changes only the size, here 9 points above the default,
        // and keeps the style.
        lblMain.setFont(lblMain.getFont().deriveFont(lblMain.getFont().getSize() + 9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = 11;
        getContentPane().add(lblMain, gridBagConstraints);

        pack();
    }

    /**
     * The listener is registered before setVisible because a modal setVisible does not return
     * until the dialog is disposed. The return value is the same closing that was passed in.
     */
    public static FechamentoPedidoComercio showDialog(FechamentoPedidoComercio fechamento, FechamPedidoComercioFrame fechamPedComercioFrame) {
        OutrasOpcoesFechPedidoFrame2 dialog = new OutrasOpcoesFechPedidoFrame2(MainFrame.getInstance(), true, fechamento);
        fechamPedComercioFrame.setCurrentListener(dialog);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog.fechamentoPedidoComercio;
    }

    private void fechar() {
        this.dispose();
    }

    // Sets the order id as both parameters of every condition node, recursively
    private void construir(List<WhereNodeBI> nodosSelecao, Long id) {
        for (WhereNodeBI nodo : nodosSelecao) {
            nodo.setParametro1(id.toString());
            nodo.setParametro2(id.toString());
            // Recursion stops at nodes with null or empty children; id must be non-null, since
            // id.toString() is called for every node. With id 42, every node at every depth ends
            // with both parameters set to "42".
            if (nodo.getFilhos() != null && nodo.getFilhos().size() > 0) {
                construir(nodo.getFilhos(), id);
            }
        }
    }

    /**
     * Work runs in a MentorRunnable named after this class plus the BI id and started through
     * MainFrame, so the dialog stays responsive while reports are built. The catch sits outside
     * the loop, so a failure on one order skips every order after it.
     */
    private void imprimir(final BusinessIntelligence bi, final int op) {
        MentorRunnable runnable = new MentorRunnable(this.getClass().getCanonicalName() + bi.getIdentificador(), "Gerando BI " + bi.getDescricao()) {
            @Override
            public void run() {
                try {
                    for (PedidoComercio pedido : fechamentoPedidoComercio.getPedidosComercio()) {
                        // The nodes belong to the BusinessIntelligence held in the order options
                        // and are changed in place, so they must be rewritten before each
                        // generation, and the last order's id stays in them afterwards.
                        construir(bi.getBusinessIntelligenceObjetos().getClasseModeloBI().getNodosCondicao(), pedido.getIdentificador());
                        // Each order produces its own report in VISUALIZAR form for the desktop
                        // system, using the repository objects obtained for that order, and is
                        // exported in format op.
                        final DataOutputBI out = ((ServiceBuildBusinessIntelligenceImpl) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class)).gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(pedido));
                        RelatorioService.export(op, out.getJasperPrint());
                    }
                } catch (ExceptionService | ExceptionBuildBI | ExceptionIO ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(runnable);
    }

    /**
     * Puts the report name under NOME_RELATORIO first, then lets RelatorioService add its default
     * parameters to the same map.
     */
    private HashMap getParametros(BusinessIntelligence bi) {
        HashMap parametros = new HashMap();
        parametros.put("NOME_RELATORIO", bi.getDescricao());
        RelatorioService.getDefaultParams(parametros);
        return parametros;
    }

    @Override
    public void actionPerformed(ActionEvent evento) {
        // Events from any other source are ignored.
        if (evento.getSource().equals(btnFechar)) {
            fechar();
        } else if (evento.getSource().equals(btnImprimirNaoFiscal)) {
            imprimirNaoFiscal();
        } else if (evento.getSource().equals(btnImprimir)) {
            imprimir();
        }
    }

    /**
     * Needs the order options, their slip BI and the order to be non-null; otherwise only a
     * warning is shown. Only parametro1 of the first child of the first condition node is set, so
     * the BI must have at least that structure; an empty list throws, and like any other exception
     * it is logged and shown as an error.
     */
    public static void imprimirRomaneioBI(final PedidoComercio pedido) {
        try {
            if (StaticObjects.getOpcoesPedidoComercio() != null && StaticObjects.getOpcoesPedidoComercio().getBusinessIntelligenceRomaneio() != null && pedido != null) {
                BusinessIntelligence businessIntelligence = StaticObjects.getOpcoesPedidoComercio().getBusinessIntelligenceRomaneio();
                WhereNodeBI whereNodeBI = ((WhereNodeBI) businessIntelligence.getBusinessIntelligenceObjetos().getClasseModeloBI().getNodosCondicao().get(0)).getFilhos().get(0);
                whereNodeBI.setParametro1(pedido.getIdentificador().toString());
                DataOutputBI out = ((ServiceBuildBusinessIntelligenceImpl) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class)).gerarConverterFormatoImpBI(businessIntelligence, ConstEnumFormImprBI.VISUALIZAR, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(pedido));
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
     * Falls back to format 0 when the options or their slip format are missing, for both the
     * dialog and the static slip print.
     */
    private static Integer getFormatoSelecionado() {
        if (StaticObjects.getOpcoesPedidoComercio() != null && StaticObjects.getOpcoesPedidoComercio().getFormatoImpressaoRomaneio() != null) {
            return StaticObjects.getOpcoesPedidoComercio().getFormatoImpressaoRomaneio();
        } else {
            return 0;
        }
    }

    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F4) {
            imprimir();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F5) {
            imprimirNaoFiscal();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3) {
            fechar();
        }
    }

    private void imprimir() {
        // The export uses the configured slip format, or format 0 when it is not set.
        BusinessIntelligence bi = StaticObjects.getOpcoesPedidoComercio().getBusinessIntelligenceRomaneio();
        // With no BI configured, an info message is shown and the dialog stays open. After
        // scheduling the print, the dialog also stays open, unlike the non-fiscal print, which
        // closes it.
        if (bi == null) {
            DialogsHelper.showInfo("Nenhum modelo de relatório definido em opções de pedido comercio.");
            return;
        }
        imprimir(bi, getFormatoSelecionado());
    }

    /**
     * A new UtilImprimirPedidoComercio prints each order's slip in turn. The success message and
     * dispose come only after every order is printed. On ExceptionService the remaining orders are
     * skipped, the error is shown and the dialog is disposed as well.
     */
    private void imprimirNaoFiscal() {
        try {
            for (PedidoComercio p : fechamentoPedidoComercio.getPedidosComercio()) {
                UtilImprimirPedidoComercio util = new UtilImprimirPedidoComercio();
                util.imprimir(getMensagemImpressaoNaoFiscal(p));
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
     * Builds the slip as text: company header with the current date, order id and emission date,
     * client, one block per non-cancelled item, then the order's totals.
     */
    private String getMensagemImpressaoNaoFiscal(PedidoComercio pedido) {
        Empresa empresa = pedido.getEmpresa();
        PedidoComercio ped = pedido;

        StringBuilder sb = new StringBuilder();
        // Only the company name passes through clearSpecialCharacXML; the other values are
        // appended as they come.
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
        // The length is checked on the trimmed name, but the cut is taken from the untrimmed one;
        // a 30-character name keeps its first 27 characters.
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

        for (ItemPedidoComercio item : ped.getItensPedido()) {
            // An item counts when itemCancelado is null or 0; any other value leaves it off the
            // slip.
            if (item.getItemCancelado() == null || item.getItemCancelado().equals((short) 0)) {
                sb.append("Item :");
                sb.append(item.getProduto().getIdentificador().toString());
                sb.append("-");
                // Product names follow the same rule with a 31-character limit.
                if (item.getProduto().getNome().trim().length() > 31) {
                    sb.append(item.getProduto().getNome().substring(0, 31));
                } else {
                    sb.append(item.getProduto().getNome());
                }
                sb.append("\n");
                // Quantity, unit and unit price are passed to completaEspacos with widths 8, 8 and
                // 13; the line subtotal comes last and gets no width.
                sb.append(ToolString.completaEspacos(ContatoFormatUtil.formataNumero(item.getQuantidadeTotal(), 2), 8));
                sb.append(ToolString.completaEspacos(item.getProduto().getUnidadeMedida().getSigla(), 8));
                sb.append(ToolString.completaEspacos(ContatoFormatUtil.formataNumero(item.getValorUnitario(), 2), 13));
                // The line subtotal is worked out here as unit price times quantity; for example,
                // 2.5 × 4 gives 10.0, formatted with two decimals.
                sb.append(ContatoFormatUtil.formataNumero(((Double) (item.getValorUnitario() * item.getQuantidadeTotal())), 2));
                sb.append("\n");
            }
        }
        sb.append("\n");
        // Each label is 10 characters, padded with leading spaces, so the colons line up. These
        // totals come from the order itself, not from the item lines above, so they still include
        // any cancelled items the order's own values count.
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
