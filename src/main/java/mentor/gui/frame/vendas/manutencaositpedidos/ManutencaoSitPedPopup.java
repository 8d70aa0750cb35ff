/*
 * Provides a right-click menu over a table of order rows that opens related screens and drives
 * invoicing, expedition, exit, printing, slip and WMS actions for the selected orders. The
 * constructor adds each item only when the user may open the screen it leads to, and some items
 * also depend on the configured billing type. actionPerformed matches the event source against the
 * stored items and calls one handler. Most handlers reload each selected row's Pedido by
 * identifier through findPedido, check it with one of the validarPedido* rules, choose an unbilled
 * expedition with getExpedicaoAFaturar, build NotaFiscalPropria objects through
 * FaturamentoNFeUtilities and open them in a billing batch screen.
 */
package mentor.gui.frame.vendas.manutencaositpedidos;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.constants.enums.opcoesvendas.EnumConstOpVendasOp;
import com.touchcomp.basementor.model.deprecated.PreFaturamentoPed;
import com.touchcomp.basementor.model.deprecated.PreFaturamentoPedItem;
import com.touchcomp.basementor.model.deprecated.PreFaturamentoPedItemGrade;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SaidaNotas;
import com.touchcomp.basementor.model.vo.SaidaNotasSaida;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.components.expedicao.CompExpedicao;
import com.touchcomp.basementorservice.components.wmspedido.CompWmsPedido;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesvendas.HelperOpcoesVendas;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.boletotitulo.SCompCriacaoBoleto;
import com.touchcomp.basementorservice.service.impl.expedicao.ServiceExpedicaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.touchvomodel.vo.pedido.web.auxiliar.TempManutencaoSituacaoPedidos;

import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.agronegocio.receitaagronomica.OpenReceitaAgronomicaFrame;
import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeFrame;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.fiscal.notafiscal.ImprimirDuplicatas;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.ExportarXMLNotaPropriaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.marketing.relacionamentopessoa.RelacionamentoPessoaFrame;
import mentor.gui.frame.pessoas.cliente.ClienteFrame;
import mentor.gui.frame.vendas.expedicaonova.ExpedicaoNovaFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.gui.frame.vendas.pedido_1.SelecionarExpedicaoPanel;
import mentor.gui.frame.vendas.saidanotas.SaidaNotasFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.TituloService;
import mentor.utilities.faturamentonfe.FaturamentoNFeUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * Acts as its own listener: every item it creates registers this instance, so one actionPerformed
 * handles all clicks and tells them apart by event source.
 */
public class ManutencaoSitPedPopup extends JPopupMenu implements ActionListener {

    /**
     * Each item is created only inside its matching access check in the constructor; an item whose
     * check fails stays null, and actionPerformed's equals comparison against it then never
     * matches a real event source.
     */
    private JMenuItem verModFiscal;
    private JMenuItem verPedidoNovo;
    private JMenuItem verCliente;
    private JMenuItem faturarPedido;
    private JMenuItem faturarDivPedExpedicao;
    private JMenuItem expedirPedido;
    private JMenuItem conferirPedido;
    private JMenuItem sairPedido;
    private JMenuItem exportarArquivos;
    private JMenuItem imprimirDanfes;
    private JMenuItem gerarRecAgricolas;
    private JMenuItem imprimirDuplicata;
    private JMenuItem imprimirBoletos;

    private JMenuItem visualizarTitulosEmAberto;
    private JMenuItem visualizarEstatisticas;
    private JMenuItem gerarSolicitacaoWms;
    private JMenuItem faturarParcial;
    private JMenuItem gerarNotaAvulsa;
    private JMenuItem gerarNotaAvulsaESalvar;

    /**
     * Rows come back from getSelectedObjects as TempManutencaoSituacaoPedidos; handlers read only
     * their identifier and reload the full Pedido through findPedido before using it.
     */
    private ContatoTable pedidos;
    /**
     * Compared with SIM in faturarPedido together with the situation's naoUtilizarExpedicao flag;
     * when both are SIM the direct invoicing path is used whatever the billing type.
     */
    private Short filtrarSituacao;
    /**
     * Read only in faturarPedido, and only when filtrarSituacao equals SIM, because the && is
     * checked left to right and stops on a false first operand.
     */
    private SituacaoPedidos situacaoPedidos;

    private final TLogger logger = TLogger.get(ManutencaoSitPedPopup.class);

    /**
     * Builds the menu in a fixed top-to-bottom order and stores the table and filter values last;
     * nothing uses them until an item is clicked, which can only happen after construction.
     */
    public ManutencaoSitPedPopup(ContatoTable pedidos, Short filtrarSituacao, SituacaoPedidos situacaoPedidos) {
        verModFiscal = new JMenuItem("Verificar modelos fiscais");
        verModFiscal.addActionListener(this);
        add(verModFiscal);

        // MenuDispatcher.canAcess decides per target screen; an item that leads to a screen the
        // user cannot open is never added.
        if (MenuDispatcher.canAcess(PedidoFrame.class)) {
            verPedidoNovo = new JMenuItem("Ver Pedidos (Recurso 1180)");
            verPedidoNovo.addActionListener(this);
            add(verPedidoNovo);
        }

        if (MenuDispatcher.canAcess(ClienteFrame.class)) {
            verCliente = new JMenuItem("Ver Clientes");
            verCliente.addActionListener(this);
            add(verCliente);
        }

        // Both billing entries end in the billing batch screen, so they share its access check and
        // appear or vanish together.
        if (MenuDispatcher.canAcess(LoteFaturamentoNFeFrame.class)) {
            faturarPedido = new JMenuItem("Faturar Pedidos");
            faturarPedido.addActionListener(this);
            add(faturarPedido);

            faturarDivPedExpedicao = new JMenuItem("Dividir pedido conforme expedição e Faturar");
            faturarDivPedExpedicao.addActionListener(this);
            add(faturarDivPedExpedicao);
        }
        // Expedition and WMS entries need access to the expedition screen and a billing type other
        // than 0; with type 0 neither is added.
        if (MenuDispatcher.canAcess(ExpedicaoNovaFrame.class) && (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() != 0)) {
            expedirPedido = new JMenuItem("Expedir Pedidos");
            expedirPedido.addActionListener(this);
            add(expedirPedido);
        }
        if (MenuDispatcher.canAcess(ExpedicaoNovaFrame.class) && (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() != 0)) {
            gerarSolicitacaoWms = new JMenuItem("Gerar Pedido Separação WMS");
            gerarSolicitacaoWms.addActionListener(this);
            add(gerarSolicitacaoWms);
        }
        // Conference needs billing type exactly 3; types 1, 2 and 4 show expedition and WMS
        // entries but not this one.
        if (MenuDispatcher.canAcess(ExpedicaoNovaFrame.class) && StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 3) {
            conferirPedido = new JMenuItem("Conferir Pedidos");
            conferirPedido.addActionListener(this);
            add(conferirPedido);
        }
        if (MenuDispatcher.canAcess(SaidaNotasFrame.class)) {
            sairPedido = new JMenuItem("Saída Pedidos(Notas)");
            sairPedido.addActionListener(this);
            add(sairPedido);
        }
        if (MenuDispatcher.canAcess(TituloFrame.class)) {
            visualizarTitulosEmAberto = new JMenuItem("Ver Títulos em aberto");
            visualizarTitulosEmAberto.addActionListener(this);
            add(visualizarTitulosEmAberto);
        }
        // Either of the two invoice screens is enough to show all four document entries, which
        // work from invoices already attached to the orders' expeditions.
        if (MenuDispatcher.canAcess(LoteFaturamentoNFeFrame.class)
                || MenuDispatcher.canAcess(NotaFiscalPropriaFrame.class)) {
            imprimirDanfes = new JMenuItem("Imprimir Danfes");
            imprimirDanfes.addActionListener(this);
            add(imprimirDanfes);

            exportarArquivos = new JMenuItem("Exportar Arquivos");
            exportarArquivos.addActionListener(this);
            add(exportarArquivos);

            imprimirDuplicata = new JMenuItem("Imprimir Duplicata");
            imprimirDuplicata.addActionListener(this);
            add(imprimirDuplicata);

            imprimirBoletos = new JMenuItem("Imprimir Boletos");
            imprimirBoletos.addActionListener(this);
            add(imprimirBoletos);
        }
        if (MenuDispatcher.canAcess(RelacionamentoPessoaFrame.class)) {
            visualizarEstatisticas = new JMenuItem("Visualizar estatatísticas do Cliente");
            visualizarEstatisticas.addActionListener(this);
            add(visualizarEstatisticas);
        }

        // Added with no access check, like the fiscal model entry at the top.
        gerarNotaAvulsa = new JMenuItem("Gerar Nota Avulsa");
        gerarNotaAvulsa.addActionListener(this);
        add(gerarNotaAvulsa);

        this.pedidos = pedidos;
        this.filtrarSituacao = filtrarSituacao;
        this.situacaoPedidos = situacaoPedidos;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // First match wins in this else-if chain; each branch compares by equals against a stored
        // item, so a click runs exactly one handler.
        if (e.getSource().equals(verPedidoNovo))
            verPedidoNovo();
        else
        if (e.getSource().equals(verCliente))
            verCliente();
        else
        if (e.getSource().equals(faturarPedido)) {
            // Invoicing is wrapped in a MentorRunnable named from the class name plus the current
            // date text and handed to the main frame to start, instead of running directly inside
            // the click handler.
            final MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName() + new Date().toString(), "Faturando Pedidos") {
                @Override
                public void run() {
                    faturarPedido();
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(m);
        } else
        if (e.getSource().equals(faturarDivPedExpedicao)) {
            // Same wrapping as the plain invoicing entry, but the runnable calls the
            // split-by-expedition flow.
            final MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName() + new Date().toString(), "Faturando Pedidos") {
                @Override
                public void run() {
                    dividirFaturarPedido();
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(m);
        } else
        if (e.getSource().equals(expedirPedido))
            expedirPedido();
        else
        if (e.getSource().equals(conferirPedido))
            conferirPedido();
        else
        if (e.getSource().equals(sairPedido))
            sairPedido();
        else
        if (e.getSource().equals(imprimirDanfes))
            imprimirDanfes();
        else
        if (e.getSource().equals(exportarArquivos))
            exportarArquivos();
        else
        if (e.getSource().equals(gerarRecAgricolas))
            gerarReceitasAgricolas();
        else
        if (e.getSource().equals(imprimirDuplicata))
            imprimirDuplicatas();
        else
        if (e.getSource().equals(imprimirBoletos))
            imprimirBoletos();
        else
        if (e.getSource().equals(visualizarTitulosEmAberto))
            verTitulosEmAberto();
        else
        if (e.getSource().equals(verModFiscal))
            verModeloFiscal();
        else
        if (e.getSource().equals(visualizarEstatisticas))
            goToMarketing();
        else
        if (e.getSource().equals(faturarParcial))
            faturarPedidoParcialmente();
        else
        if (e.getSource().equals(gerarNotaAvulsa))
            gerarNotaAvulsa();
        else
        if (e.getSource().equals(gerarNotaAvulsaESalvar))
            gerarNotaAvulsaESalvar();
        else if (e.getSource().equals(gerarSolicitacaoWms)) {
            gerarSolicitacaoWms();
        }
    }

    /**
     * Gathers the selected orders' invoices through getNotasPedido, then flattens every title of
     * every payment entry of each invoice into one list for slip creation. With no invoices at
     * all, only the error below is shown; getNotasPedido may already have shown its own message
     * for unbilled orders before this one.
     */
    private void imprimirBoletos() {
        final List notas = getNotasPedido();
        if(!notas.isEmpty()){
            final List titulos = new ArrayList();
            for(Object o : notas){
                final NotaFiscalPropria n = (NotaFiscalPropria) o;
                for(InfPagamentoNfPropria i : n.getInfPagamentoNfPropria())
                    titulos.addAll(i.getTitulos());
            }
            try{
                goToCreateBoleto(titulos);
            }
            catch (Exception ex){
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar os boletos.");
            }
        }
        else{
            DialogsHelper.showError("Não há boletos a serem emitidos.");
        }
    }

    /**
     * Opens the order screen once per selected row; findPedido returns null after its own error
     * dialog when the lookup fails, and that value is what is passed on as the current object.
     */
    private void verPedidoNovo() {
        for (Object o : pedidos.getSelectedObjects()) {
            final TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
            final Pedido p = findPedido(h.getIdentificador());
            MenuDispatcher.gotToResource(new LinkClass(PedidoFrame.class).setCurrentObject(p).setState(0));
        }
    }

    /**
     * Navigates to the client of each order's billing unit, following unidadeFatCliente to
     * cliente; one navigation per selected row.
     */
    private void verCliente() {
        for (Object o : pedidos.getSelectedObjects()) {
            final TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
            final Pedido p = findPedido(h.getIdentificador());
            MenuDispatcher.gotToResource(new LinkClass(ClienteFrame.class).setCurrentObject(p.getUnidadeFatCliente().getCliente()).setState(0));
        }
    }

    /**
     * Picks the note generator from the options. Because && binds tighter than ||, the direct path
     * runs when (filter is SIM and the situation skips expedition) or billing type is 0. Otherwise
     * types 1 and 3 use semi-expedition, 2 full expedition and 4 simultaneous. Example: type 2,
     * filter SIM, naoUtilizarExpedicao SIM gives the direct path. Any other type value leaves the
     * list empty, and abrirLoteFaturamento then opens nothing.
     */
    private void faturarPedido() {
        try {
            List notasFiscais = new ArrayList();
            if (ToolMethods.isEquals(filtrarSituacao, EnumConstantsMentorSimNao.SIM.getValue())
                    && ToolMethods.isEquals(situacaoPedidos.getNaoUtilizarExpedicao(), EnumConstantsMentorSimNao.SIM.getValue())
                    || (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 0)) {
                notasFiscais = getNotasFaturamentoDireto();
            } else if ((StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 1)
                    || (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 3)) {
                notasFiscais = getNotasFaturamentoSemiExpedicao();
            } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 2) {
                notasFiscais = getNotasFaturamentoExpedicao();
            } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 4) {
                notasFiscais = getNotasFaturamentoExpedicaoSimultaneos();
            }
            abrirLoteFaturamento(notasFiscais);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo(ex.getMessage());
        }
    }

    /**
     * Types 0 and 4 are refused with an explanatory message before anything is generated; types 1,
     * 2 and 3 all go through the same stock-based split generator. Any other type value leaves the
     * list empty.
     */
    private void dividirFaturarPedidoConformeEstoque() {
        try {
            List notasFiscais = new ArrayList();
            if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 0) {
                DialogsHelper.showInfo("Para o tipo de expedição (Direto) não é possível utilizar divisão/faturamento de pedidos");
                return;
            } else if ((StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 1)
                    || (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 3)) {
                notasFiscais = getNotasFaturamentoSemiExpedicaoDividirPedConformeEstoque();
            } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 2) {
                notasFiscais = getNotasFaturamentoSemiExpedicaoDividirPedConformeEstoque();
            } else if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 4) {
                DialogsHelper.showInfo("Para o tipo de expedição (Semi/expedição simultaneos) não é possível utilizar divisão/faturamento de pedidos");
                return;
            }
            abrirLoteFaturamento(notasFiscais);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * For every valid order, builds one split note from the expedition chosen by
     * getExpedicaoAFaturar. validarPedido has already required a first expedition with no invoice,
     * so the candidate list holds at least one unbilled expedition. Orders failing validation only
     * raise the shared flag, which yields one summary message after the loop rather than one per
     * order.
     */
    private List getNotasFaturamentoSemiExpedicaoDividirPedExpedicao() throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        boolean show = false;
        List notasFiscais = new ArrayList();
        for (Object o : pedidos.getSelectedObjects()) {
            final TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
            final Pedido p = findPedido(h.getIdentificador());
            if (validarPedido(p)) {
                final Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                final NotaFiscalPropria n = FaturamentoNFeUtilities.getNotaFiscalPropriaDividirPedExpedicao(expedicao, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcoesContabeis());
                notasFiscais.add(n);
            } else {
                show = true;
            }
        }
        if (show)
            DialogsHelper.showInfo("Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou ainda não foram expedidos e/ou já foram faturados e/ou o limite do cliente não foi aprovado.");
        return notasFiscais;
    }

    /**
     * Same loop as the split-by-expedition variant, but a null expedition from the chooser is
     * skipped silently: that order adds no note and does not raise the summary flag.
     */
    private List getNotasFaturamentoSemiExpedicaoDividirPedConformeEstoque() throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        boolean show = false;
        List notasFiscais = new ArrayList();
        for (Object o : pedidos.getSelectedObjects()) {
            final TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
            final Pedido p = findPedido(h.getIdentificador());
            if (validarPedido(p)) {
                final Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                if(expedicao != null){
                    final NotaFiscalPropria n = FaturamentoNFeUtilities.getNotaFiscalPropriaDividirPedConformeEstoque(expedicao, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcoesContabeis());
                    notasFiscais.add(n);
                }
            } else {
                show = true;
            }
        }
        if (show)
            DialogsHelper.showInfo("Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou ainda não foram expedidos e/ou já foram faturados e/ou o limite do cliente não foi aprovado.");
        return notasFiscais;
    }

    /**
     * Adds the conference requirement: only an expedition whose conferida value is 1 is split and
     * invoiced; an unconferred one is counted with the invalid orders in the summary message.
     */
    private List getNotasFaturamentoExpedicaoDividirPedExpedicao() throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        boolean show = false;
        List notasFiscais = new ArrayList();
        for (Object o : pedidos.getSelectedObjects()) {
            final TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
            final Pedido p = findPedido(h.getIdentificador());
            if (validarPedido(p)) {
                final Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                if (expedicao.getConferida() == 1) {
                    final NotaFiscalPropria n = FaturamentoNFeUtilities.getNotaFiscalPropriaDividirPedExpedicao(expedicao, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcoesContabeis());
                    notasFiscais.add(n);
                } else {
                    show = true;
                }
            } else {
                show = true;
            }
        }
        if (show)
            DialogsHelper.showInfo("Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou ainda não foram expedidos e/ou os seus volumes ainda não foram lacrados e/ou o limite do cliente não foi aprovado.");
        return notasFiscais;
    }

    /**
     * Uses validarPedidoDireto, which also accepts an order with no liberation record. When no
     * unbilled expedition exists the note is generated from the order itself, so a note is
     * produced for every order that passes validation.
     */
    private List getNotasFaturamentoDireto() throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        boolean show = false;
        List notasFiscais = new ArrayList();
        for (Object o : pedidos.getSelectedObjects()) {
            final TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
            final Pedido p = findPedido(h.getIdentificador());
            if (validarPedidoDireto(p)) {
                NotaFiscalPropria n = null;
                final Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                if (expedicao != null) {
                    n = FaturamentoNFeUtilities.getNotaFiscalPropria(expedicao);
                } else {
                    n = FaturamentoNFeUtilities.getNotaFiscalPropria(p);
                }

                notasFiscais.add(n);
            } else {
                show = true;
            }
        }
        if (show)
            DialogsHelper.showInfo("Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou já foram faturados e/ou o limite do cliente não foi aprovado.");
        return notasFiscais;
    }

    /**
     * A valid order with no chosen expedition gets an immediate error dialog of its own and is not
     * counted in the summary flag, so both messages can appear in one run.
     */
    private List getNotasFaturamentoSemiExpedicao() throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        boolean show = false;
        List notasFiscais = new ArrayList();
        for (Object o : pedidos.getSelectedObjects()) {
            final TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
            final Pedido p = findPedido(h.getIdentificador());
            if (validarPedido(p)) {
                final Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                if (expedicao != null) {
                    final NotaFiscalPropria n = FaturamentoNFeUtilities.getNotaFiscalPropria(expedicao);
                    notasFiscais.add(n);
                } else {
                    DialogsHelper.showError("Selecione a expedição a ser faturada!");
                }
            } else {
                show = true;
            }
        }
        if (show)
            DialogsHelper.showInfo("Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou ainda não foram expedidos e/ou já foram faturados e/ou o limite do cliente não foi aprovado.");
        return notasFiscais;
    }

    /**
     * Requires both a chosen expedition and conferida equal to 1. An unconferred expedition joins
     * the summary message; a missing expedition gets its own error naming the order identifier.
     */
    private List getNotasFaturamentoExpedicao() throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        boolean show = false;
        List notasFiscais = new ArrayList();
        for (Object o : pedidos.getSelectedObjects()) {
            final TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
            final Pedido p = findPedido(h.getIdentificador());
            if (validarPedido(p)) {
                final Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                if (expedicao != null) {
                    if (expedicao.getConferida() == 1) {
                        final NotaFiscalPropria n = FaturamentoNFeUtilities.getNotaFiscalPropria(expedicao);
                        notasFiscais.add(n);
                    } else {
                        show = true;
                    }
                } else {
                    DialogsHelper.showError("Selecione uma Expedição para o Pedido: " + p.getIdentificador());
                }
            } else {
                show = true;
            }
        }
        if (show)
            DialogsHelper.showInfo("Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou ainda não foram expedidos e/ou os seus volumes ainda não foram lacrados e/ou o limite do cliente não foi aprovado.");
        return notasFiscais;
    }

    /**
     * Same shape as the semi-expedition generator, with a per-order error naming the identifier
     * when no expedition is chosen.
     */
    private List getNotasFaturamentoExpedicaoSimultaneos() throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        boolean show = false;
        List notasFiscais = new ArrayList();
        for (Object o : pedidos.getSelectedObjects()) {
            final TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
            final Pedido p = findPedido(h.getIdentificador());
            if (validarPedido(p)) {
                final Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                if (expedicao != null) {
                    final NotaFiscalPropria n = FaturamentoNFeUtilities.getNotaFiscalPropria(expedicao);
                    notasFiscais.add(n);
                } else {
                    DialogsHelper.showError("Selecione uma Expedição para o Pedido: " + p.getIdentificador());
                }
            } else {
                show = true;
            }
        }
        if (show)
            DialogsHelper.showInfo("Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou ainda não foram expedidos, não possuem informações sobre o volume e/ou o limite do cliente não foi aprovado.");
        return notasFiscais;
    }

    /**
     * For each order passing validarPedidoParaExpedicao, fetches the open expedition from
     * CompExpedicao, opens the expedition screen, puts that expedition on it and starts packing
     * management for the order. With several orders selected the screen is reopened once per
     * order. An ExceptionService is only logged, with no dialog.
     */
    private void expedirPedido() {
        try {
            boolean show = false;
            for (Object o : pedidos.getSelectedObjects()) {
                final TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
                final Pedido p = findPedido(h.getIdentificador());
                if (validarPedidoParaExpedicao(p)) {
                    final Expedicao exp = Context.get(CompExpedicao.class).getExpedicaoAberta(p);
                    final LinkClass l = LinkClass.newInstance(ExpedicaoNovaFrame.class);
                    l.setState(2);
                    // The link starts in state 2 and switches to state 0 when the expedition
                    // already carries an identifier, so a stored expedition and a fresh one open
                    // the screen in different states.
                    if( TMethods.isWithData(exp.getIdentificador()) ){
                        l.setState(0);
                    }
                    MenuDispatcher.gotToResource(l);
                    // The cast depends on gotToResource above having made an ExpedicaoNovaFrame
                    // the body content; setCurrentObject must precede callCurrentObjectToScreen so
                    // the screen shows this expedition.
                    final ExpedicaoNovaFrame e = (ExpedicaoNovaFrame) MainFrame.getInstance().getBodyPanel().getContent();
                    e.setCurrentObject(exp);
                    e.callCurrentObjectToScreen();
                    e.gerenciarEmbalagem((short) 0, p);
                } else {
                    show = true;
                }
            }
            if (show)
                DialogsHelper.showInfo("Alguns pedidos não puderam ser expedidos pois estão bloqueados e/ou já foram expedidos e/ou o limite do cliente não foi aprovado e/ou cliente/representantes estão inativos.");
        } catch (ExceptionService ex) {
            TLogger.get(ManutencaoSitPedPopup.class).error(ex.getClass(), ex);
        }
    }

    /**
     * An order is sent to the expedition screen in state 1 only when the chosen expedition exists
     * and has an invoice whose status isStatusAutorizada accepts; every other case joins the
     * summary message.
     */
    private void conferirPedido() {
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            final TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
            final Pedido p = findPedido(h.getIdentificador());
            final Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
            if (expedicao != null && expedicao.getNotaFiscalPropria() != null
                    && EnumConstNFeStatus.isStatusAutorizada(expedicao.getNotaFiscalPropria().getStatus())) {
                MenuDispatcher.gotToResource(LinkClass.newInstance(ExpedicaoNovaFrame.class).setCurrentObject(p.getExpedicao()).setState(1));
            } else {
                show = true;
            }
        }
        if (show)
            DialogsHelper.showInfo("Alguns pedidos não puderam ser conferidos pois não foram faturados e/ou o limite de crédito do cliente não foi aprovado.");
    }

    /**
     * First collects the authorized invoices of the chosen expeditions, requiring conferida 1 as
     * well when billing type is 3. Then each invoice is looked up among existing SaidaNotas
     * records, and only invoices with no record become SaidaNotasSaida rows. If any rows were
     * built, the exit screen is opened in state 2 and the collected invoices are passed to it.
     */
    private void sairPedido() {
        boolean show = false;
        final List notas = new ArrayList();
        for (Object o : pedidos.getSelectedObjects()) {
            final TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
            final Pedido p = findPedido(h.getIdentificador());
            final Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
            if (expedicao != null && expedicao.getNotaFiscalPropria() != null
                    && EnumConstNFeStatus.isStatusAutorizada(expedicao.getNotaFiscalPropria().getStatus())) {
                if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 3) {
                    if (expedicao.getConferida() == 1) {
                        notas.add(expedicao.getNotaFiscalPropria());
                    } else {
                        show = true;
                    }
                } else {
                    notas.add(expedicao.getNotaFiscalPropria());
                }
            } else {
                show = true;
            }
        }
        if (show)
            DialogsHelper.showInfo("Alguns pedidos não puderam ser liberados:\n pois não foram faturados e/ou conferidos e/ou não foi autorizado o uso das notas pela Sefaz e/ou o limite do cliente não foi aprovado.");
        if (notas != null && !notas.isEmpty()) {
            final List dados = new ArrayList();
            for (Object o : notas) {
                final NotaFiscalPropria n = (NotaFiscalPropria) o;
                try {
                    // Searches SaidaNotas for a record whose notas collection holds this invoice
                    // identifier; executeSearchUniqueResult returns null when none exists, which
                    // is the only case that adds a row.
                    final BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getSaidaNotasDAO().getVOClass());
                    b.and().equal("notas.identificador", n.getIdentificador());
                    SaidaNotas s = (SaidaNotas) Service.executeSearchUniqueResult(b);
                    if (s == null) {
                        final SaidaNotasSaida sn = new SaidaNotasSaida();
                        sn.setNotaFiscalPropria(n);
                        dados.add(sn);
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao exportar Pedidos para Saída.");
                }
            }
            // Counts differ whenever an invoice already had an exit or its lookup failed. Example:
            // three invoices, one already on an exit, gives two rows and this message.
            if (dados.size() != notas.size()) {
                DialogsHelper.showError("Alguns pedidos não puderam ser adicionados, pois já existia uma saída para eles.");
            }
            if (!dados.isEmpty()) {
                final SaidaNotas vo = new SaidaNotas();
                // The carrier is read from the first collected invoice's transport data, so that
                // invoice must have dadosTransNfPropria filled.
                vo.setTransportador(((NotaFiscalPropria) notas.get(0)).getDadosTransNfPropria().getTransportador());
                vo.setDataCadastro(new Date());
                vo.setEmpresa(StaticObjects.getLogedEmpresa());
                vo.setSaidaNotasSaida(dados);
                MenuDispatcher.gotToResource(LinkClass.newInstance(SaidaNotasFrame.class).setState(2));
                // The instanceof check guards the cast in case navigation left another screen as
                // body content.
                if (MainFrame.getInstance().getBodyPanel().getContent() instanceof SaidaNotasFrame) {
                    ((SaidaNotasFrame) MainFrame.getInstance().getBodyPanel().getContent()).saidaNotas(notas, new StringBuilder(), false);
                }
            }
        }
    }

    /**
     * Walks every expedition of every selected order, not only the unbilled one, and collects each
     * attached invoice. Example: an order with two expeditions, one invoiced, adds one invoice and
     * also triggers the error message. An order with no expeditions adds nothing and raises no
     * message.
     */
    private void imprimirDanfes() {
        List notas = new ArrayList();
        boolean aux = false;
        for (Object o : pedidos.getSelectedObjects()) {
            final TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
            final Pedido p = findPedido(h.getIdentificador());
            for(Expedicao expedicao : p.getExpedicao()){
               if (expedicao != null && expedicao.getNotaFiscalPropria() != null) {
                  final NotaFiscalPropria nf = expedicao.getNotaFiscalPropria();
                  
                  notas.add(nf);
               } else {
                  aux = true;
               } 
            }
            
        }
      if (!notas.isEmpty()) {
         ImpressaoDanfeFrame.showDialog(notas);
      }
      if (aux)
         DialogsHelper.showError("Alguns pedidos não puderam ser consultados pois não foram faturados.");
    }

    /**
     * Same collection as DANFE printing, but the invoices go to the XML export dialog; the dialog
     * opens only when at least one invoice was found.
     */
    private void exportarArquivos() {
        List notas = new ArrayList();
        boolean aux = false;
        for (Object o : pedidos.getSelectedObjects()) {
            final TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
            final Pedido p = findPedido(h.getIdentificador());
         
            for (Expedicao expedicao : p.getExpedicao()) {
            
               if (expedicao != null && expedicao.getNotaFiscalPropria() != null) {
                  final NotaFiscalPropria nf = expedicao.getNotaFiscalPropria();
                  
                  notas.add(nf);
               } else {
                  aux = true;
               }
            }
            
        }
        if (!notas.isEmpty()) {
            ExportarXMLNotaPropriaFrame.showDialog(notas);
        }
        if (aux)
            DialogsHelper.showError("Alguns pedidos não puderam ser consultados pois não foram faturados.");
    }

    /**
     * Passes whatever getNotasPedido returns, including an empty list, straight to the agronomic
     * prescription opener.
     */
    private void gerarReceitasAgricolas() {
        new OpenReceitaAgronomicaFrame().openReceitasAgronomicas(getNotasPedido());
    }

    /**
     * Shared collector for slips, duplicates and prescriptions: every invoice on every expedition
     * of every selected order, in selection order. Expeditions without an invoice raise a single
     * error dialog shown here, before the caller decides anything, so a caller with an empty
     * result may add a second message.
     */
    private List getNotasPedido() {
        final List aux = new ArrayList();
        boolean show = false;
        for (Object o : pedidos.getSelectedObjects()) {
            final TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
            final Pedido p = findPedido(h.getIdentificador());
        for(Expedicao expedicao : p.getExpedicao()){
            if (expedicao != null && expedicao.getNotaFiscalPropria() != null) {
                aux.add(expedicao.getNotaFiscalPropria());
            } else {
                show = true;
            }
        }
        }
        if (show)
            DialogsHelper.showError("Não foi possível selecionar alguns pedidos, pois os mesmos ainda não foram faturados.");
        return aux;
    }

    /**
     * An empty result shows this error after any message getNotasPedido already displayed.
     */
    private void imprimirDuplicatas() {
        List notas = getNotasPedido();
        if (!notas.isEmpty()) {
            new ImprimirDuplicatas().emitirDuplicatas(notas);
        } else {
            DialogsHelper.showError("Não há duplicatas a serem emitidas.");
        }
    }

    /**
     * Works on the single selected row from getSelectedObject, not on the whole selection. The
     * client's Pessoa goes into a CoreRequestContext under the key pessoa, and the title service
     * runs its open-titles query; a non-empty list opens the titles screen in state 0 with that
     * list.
     */
    private void verTitulosEmAberto() {
        final TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) pedidos.getSelectedObject();
        final Pedido p = findPedido(h.getIdentificador());
        if(p != null){
            try{
                final Pessoa pessoa = p.getUnidadeFatCliente().getCliente().getPessoa();
                final CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("pessoa", pessoa);
                final List titulos = (List) ServiceFactory.getTituloService().execute(r, TituloService.FIND_TITULOS_EM_ABERTO);
                if(!titulos.isEmpty()){
                    final LinkClass l = new LinkClass(TituloFrame.class);
                    l.setCurrentList(titulos);
                    l.setState(0);
                    MenuDispatcher.gotToResource(l);
                }
                else{
                    DialogsHelper.showInfo("Nenhum título encontrado.");
                }
            }
            catch (ExceptionService ex){
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os títulos em aberto.");
            }
        }
    }

    /**
     * Reads the concatenate-order-observation option once, before the loop, from the sales options
     * built by HelperOpcoesVendas. For each note it shows one dialog when the client's financial
     * observation or, with the option on, the order's internal observation has text, then runs the
     * billing-period check for that note.
     */
    private void showMessages(List notasFiscais) {
        Short concatenarObsPedido = (Short) CompOpcoes.getOption(ConfApplicationContext.getBean(HelperOpcoesVendas.class).build(StaticObjects.getOpcoesVendas()).getItens(), EnumConstOpVendasOp.CONCATENAR_OBS_PEDIDO_FATURA_PEDIDO, Short.class);

        for (Object o : notasFiscais) {
            NotaFiscalPropria nf = (NotaFiscalPropria) o;
            String obs = nf.getUnidadeFatCliente().getCliente().getFinanceiro().getObservacao();
            String aux = "Para a nota do cliente: " + nf.getUnidadeFatCliente().getCliente().getPessoa().getNome() + "\n";
            Boolean achou = false;

            // Example: blank financial observation, option on and internal observation X gives the
            // client-name line, a blank line, then X, since the header already ends in a newline
            // and another is added before X.
            if (obs != null && obs.trim().length() > 0) {
                aux += obs;
                achou = true;
            }

            // Each link of the chain note, expedition, order and internal text is checked before
            // use, so notes with no expedition skip this part.
            if (TMethods.isAffirmative(concatenarObsPedido) && TMethods.isNotNull(nf.getExpedicao()) && TMethods.isNotNull(nf.getExpedicao().getPedido())
                    && TMethods.isStrWithData(nf.getExpedicao().getPedido().getObservacaoUsoInterno())) {

                aux += "\n" + nf.getExpedicao().getPedido().getObservacaoUsoInterno();
                achou = true;
            }

            if (achou) {
                DialogsHelper.showBigInfo(aux);
            }
            showMessagePeriodoFat(nf);
        }
    }

    /**
     * Looks back the client's numDiasVencimento days from today and asks the invoice service, by
     * the name findNotasFatPeriodo, for notes of the same billing unit using that date as
     * dataEmissao. Null or non-positive day counts skip the query. Example: 30 days passes the
     * date 30 days before today. Each returned row is a HashMap read by DATA_EMISSAO and
     * NUMERO_NOTA, one line per row in the message.
     */
    private void showMessagePeriodoFat(NotaFiscalPropria nf) {
        try {
            Date dt = DateUtil.getCurrentDate();
            Integer diasFat = nf.getUnidadeFatCliente().getCliente().getFaturamento().getNumDiasVencimento();
            if ((diasFat != null) && (diasFat > 0)) {
                Date toCompare = null;
                toCompare = DateUtil.previousDays(dt, diasFat);
                if (toCompare != null) {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataEmissao", toCompare);
                    r.setAttribute("unidadeFatCliente", nf.getUnidadeFatCliente());
                    List b = (List) ServiceFactory.getServiceNotaFiscalPropria().execute(r, "findNotasFatPeriodo");
                    if (!b.isEmpty()) {
                        String build = "";
                        for (Object o : b) {
                            HashMap h = (HashMap) o;
                            build += "Data:" + DateUtil.dateToStr((Date) h.get("DATA_EMISSAO"));
                            build += " Nr nota:" + h.get("NUMERO_NOTA");
                            build += "\n";
                        }

                        DialogsHelper.showInfo("Existe(m) nota(s) faturada(s) para o cliente "
                                + nf.getUnidadeFatCliente().getCliente().getPessoa().getNome() + ":\n " + build);
                    }
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se houve faturamentos no período informado.");
        }
    }

    /**
     * Uses only the single selected row; when findPedido yields null nothing opens beyond the
     * error dialog it already showed.
     */
    private void verModeloFiscal() {
        final TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) pedidos.getSelectedObject();
        final Pedido p = findPedido(h.getIdentificador());
        if(p != null) VerificarModeloFiscalItemPedFrame.showDialog(p);
    }

    /**
     * Loads by primary key through the order DAO. On ExceptionService it logs, shows the exception
     * message and returns null, so callers receive null rather than an exception.
     */
    private Pedido findPedido(Long idPedido) {
        try {
            final Pedido p = (Pedido) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPedidoDAO(), idPedido);
            return p;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
    }

    /**
     * Does nothing when the list is null or empty, or when the invoices use different document
     * models, in which case the model check has already shown a message. Otherwise it builds an
     * unsent batch whose emission period and version come from the first invoice, opens the batch
     * screen in state 2 and only then shows the per-client messages.
     */
    private void abrirLoteFaturamento(List notasFiscais) {
        if (notasFiscais != null && !notasFiscais.isEmpty() && todosModelosFiscaisIguais(notasFiscais)) {
            final LoteFaturamentoNFe l = new LoteFaturamentoNFe();
            l.setNotasFiscais(notasFiscais);
            l.setStatusLote(EnumConstNFeStatus.LOTE_NAO_LOCALIZADO.getValueShort());
            l.setDataEmissao(new Date());
            l.setPeriodoEmissaoNfe(((NotaFiscalPropria) notasFiscais.get(0)).getPeriodoEmissaoNFe());
            l.setVersaoNFe(((NotaFiscalPropria) notasFiscais.get(0)).getVersaoNfe());
            l.setMotivo("Lote não enviado a receita");
            MenuDispatcher.gotToResource(LinkClass.newInstance(LoteFaturamentoNFeFrame.class).setCurrentObject(l).setState(2));
            showMessages(notasFiscais);
        }
    }

    /**
     * Returns true only when a liberation record exists with liberado equal to 1, the order has at
     * least one expedition and the first expedition has no invoice. A missing liberation record
     * ends in false through the innermost branch. Example: expeditions [unbilled, billed] is true;
     * [billed, unbilled] is false, because only index 0 is inspected.
     */
    private Boolean validarPedido(Pedido p) {
        if ((p.getLiberacaoPedidoPed() != null) && (p.getLiberacaoPedidoPed().getLiberado() != 1)) {
            return false;
        } else {
            if (p.getExpedicao() != null && !p.getExpedicao().isEmpty()) {
                final Expedicao exp = p.getExpedicao().get(0);
                if (exp.getNotaFiscalPropria() != null) {
                    return false;
                } else {
                    if (p.getLiberacaoPedidoPed() != null)
                        return true;
                    else
                        return false;
                }
            } else {
                return false;
            }
        }   
    }

    /**
     * Unlike validarPedido, a missing liberation record is accepted; only an explicit non-1
     * liberado is rejected, and that case alone shows a dialog with the order identifier. An
     * invoiced first expedition rejects silently, and otherwise the order passes only while its
     * expedited quantity is below the ordered quantity.
     */
    private Boolean validarPedidoDireto(Pedido p) {
        if ((p.getLiberacaoPedidoPed() != null) && (p.getLiberacaoPedidoPed().getLiberado() != 1)) {
            DialogsHelper.showInfo("Pedido bloqueado: "+p.getIdentificador());
            return false;
        } else {
            if ((p.getExpedicao() != null && !p.getExpedicao().isEmpty()) && p.getExpedicao().get(0).getNotaFiscalPropria() != null) {
                return false;
            } else {
                if(validarPedidoTotalmenteExpedido(p)){
                    return true;
                }else
                    return false;
            }
        }
    }

    /**
     * Only the blocked check applies; orders with no liberation record, with invoiced expeditions
     * or fully expedited quantities still pass, since loose notes are built from pre-billing data.
     */
    private Boolean validarPedidoNotaAvulsa(Pedido p) {
        if ((p.getLiberacaoPedidoPed() != null) && (p.getLiberacaoPedidoPed().getLiberado() != 1)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs the quantity test before the blocked test; both must pass. Example: ordered 10 with 10
     * already on expedition pre-billings fails whatever the liberation state.
     */
    private boolean validarPedidoParaExpedicao(Pedido p) {
        if(!validarPedidoTotalmenteExpedido(p)){
            return false;
        }
        if ((p.getLiberacaoPedidoPed() != null) && (p.getLiberacaoPedidoPed().getLiberado() != 1)) {
            return false;
        }
        return true;
    }

    /**
     * The first invoice's model becomes the reference and every invoice, the first included, is
     * compared to it by identifier; the first mismatch shows a message and returns false. A
     * single-invoice list is true, and every invoice must carry a model.
     */
    private boolean todosModelosFiscaisIguais(List notasFiscais) {
        ModeloDocFiscal mod = null;
        for (Object o : notasFiscais) {
            final NotaFiscalPropria nf = (NotaFiscalPropria) o;
            if (mod == null) {
                mod = nf.getModeloDocFiscal();
            }
            if (!mod.getIdentificador().equals(nf.getModeloDocFiscal().getIdentificador())) {
                DialogsHelper.showInfo("Os modelos de documento das notas fiscais/pedidos devem ser iguais.");
                return false;
            }
        }
        return true;
    }

    /**
     * Navigates with idLink 0 and state 2, then takes the body content as a
     * RelacionamentoPessoaFrame; the person must be set before initFieldsData so the fields load
     * for that client. An order without a billing unit, or a failed lookup, shows the
     * select-client error instead.
     */
    private void goToMarketing() {
        final TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos)pedidos.getSelectedObject();
        final Pedido p = findPedido(h.getIdentificador());
        if((p != null) && (p.getUnidadeFatCliente() != null)){
            MenuDispatcher.processLinkGoToResource(LinkClass.newInstance(RelacionamentoPessoaFrame.class).setIdLink(0).setState(2).setTexto("Visualizar estatísticas do Cliente."));
            final RelacionamentoPessoaFrame r = (RelacionamentoPessoaFrame) MainFrame.getInstance().getBodyPanel().getContent();
            r.pessoaToScreen(p.getUnidadeFatCliente().getCliente().getPessoa());
            r.initFieldsData();
        }
        else{
            DialogsHelper.showError("Primeiro selecione um Cliente.");
        }
    }

    /**
     * Asks SCompCriacaoBoleto to reuse or create slips for the titles under the current user and
     * group. On failure all errors are listed in one dialog and no file is opened; on success
     * every generated file is opened by absolute path, one by one.
     */
    private void goToCreateBoleto(final List<Titulo> titulos) {
        try{
            final ResultProcessGerBol res = Context.get(SCompCriacaoBoleto.class).getOrCreateBoletoTitulo(titulos, StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario());
            if(res.isOnFailure()){
                DialogsHelper.showBigInfo("Houve erros ao gerar os boletos:\n" + res.getAllErrors());
            }
            else{
                for(File f : res.getTodosArquivos())
                    ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
            }
        }
        catch (Exception ex){
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Only billing type 0 produces notes here; every other type leaves the list empty and ends in
     * the no-note message.
     */
    private void faturarPedidoParcialmente(){
        try {
            List notasFiscais = new ArrayList();
            if(StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 0){
                notasFiscais = getNotasFaturamentoDiretoParcial();
            }
            if(!notasFiscais.isEmpty()){
                abrirLoteFaturamento(notasFiscais);
            } else {
                DialogsHelper.showInfo("Nenhuma Nota Fiscal foi gerada para ser faturada!");
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    // Returns the only expedition without an invoice, or lets the user pick one when there are several.
    private Expedicao getExpedicaoAFaturar(List<Expedicao> expedicoes) {
        // Cases: null or empty list gives null; a single unbilled expedition is returned directly.
        // Otherwise unbilled ones are filtered: exactly one is returned, several go to
        // SelecionarExpedicaoPanel for the user to choose, and none gives null. Example: [billed,
        // unbilled] returns the second entry; a single billed entry returns null.
        if(expedicoes != null && !expedicoes.isEmpty()){
            if(expedicoes.size() == 1 && expedicoes.get(0).getNotaFiscalPropria() == null){
                return expedicoes.get(0);
            } else {
                List expedicoesNaoFaturadas = new ArrayList();
                for(Expedicao e : expedicoes){
                    if(e.getNotaFiscalPropria() == null){
                        expedicoesNaoFaturadas.add(e);
                    }
                }
                if(expedicoesNaoFaturadas.size() == 1){
                    return (Expedicao) expedicoesNaoFaturadas.get(0);
                } else {
                    if(expedicoesNaoFaturadas.size() > 1){
                        return SelecionarExpedicaoPanel.showExpedicoes(expedicoesNaoFaturadas);
                    } else {
                        return null;
                    }
                }
            }
        } else {
            return null;
        }
    }

    /**
     * For each order passing validarPedidoDireto, builds a pre-billing whose grade quantities
     * subtract what earlier expeditions already pre-billed. With an unbilled expedition, the user
     * reviews the pre-billing but the note is generated from that expedition. Without one, a new
     * expedition is attached first and the note comes from the reviewed pre-billing. A null result
     * from the panel adds no note.
     */
    private List getNotasFaturamentoDiretoParcial() throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        boolean show = false;
        List notasFiscais = new ArrayList();
        for (Object o : pedidos.getSelectedObjects()) {
            final TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
            final Pedido p = findPedido(h.getIdentificador());
            if (validarPedidoDireto(p)) {
                NotaFiscalPropria n = null;
                List<Pedido> pedidosFat = new ArrayList<>();
                pedidosFat.add(p);
                PreFaturamentoPed preFaturamentoPed = getPreFaturamentoPedInicial(pedidosFat, true);
                Expedicao expedicao = getExpedicaoAFaturar(p.getExpedicao());
                if (expedicao != null) {
                    preFaturamentoPed = ItemFaturamentoParcialPanel.showPedidos(preFaturamentoPed, false);
                    if(preFaturamentoPed != null){
                         n = FaturamentoNFeUtilities.getNotaFiscalPropria(expedicao);
                    }
                } else {
                    // The expedition must be linked before showPedidos, since the panel and
                    // getNotaFiscalPropriaParcial work on a pre-billing that already carries its
                    // expedition.
                    setExpedicaoPreFaturamento(preFaturamentoPed, p);
                    preFaturamentoPed = ItemFaturamentoParcialPanel.showPedidos(preFaturamentoPed, false);
                     if(preFaturamentoPed != null){
                         n =  FaturamentoNFeUtilities.getNotaFiscalPropriaParcial(preFaturamentoPed);
                     }
                }
                if(n != null){
                    notasFiscais.add(n);
                }
            } else {
                show = true;
            }
        }
        if (show)
            DialogsHelper.showInfo("Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou já foram faturados e/ou o limite do cliente não foi aprovado.");
        return notasFiscais;
    }

    /**
     * Builds one PreFaturamentoPed for all given orders; each order overwrites the nature of
     * operation, so with several orders the last one's value remains. Each order item becomes a
     * pre-billing item copying total quantity, fiscal model and stock center, and takes the
     * financial and stock-movement flags from the model when there is one. Each grade becomes a
     * pre-billing grade linked back to its item.
     */
    private PreFaturamentoPed getPreFaturamentoPedInicial(List<Pedido> pedidos, boolean diminuirQtdFat) {
        final PreFaturamentoPed pre = new PreFaturamentoPed();
        for(Pedido p : pedidos){
            pre.setNaturezaOperacao(p.getNaturezaOperacao());
            for(ItemPedido i : p.getItemPedido()){
                PreFaturamentoPedItem preItem = new PreFaturamentoPedItem();
                preItem.setItemPedido(i);
                preItem.setQuantidadeTotal(i.getQuantidadeTotal());
                preItem.setPreFaturamentoPed(pre);
                preItem.setModeloFiscal(i.getModeloFiscal());
                preItem.setCentroEstoque(i.getCentroEstoque());
                if(i.getModeloFiscal() != null){
                    preItem.setGerarFinanceiro(i.getModeloFiscal().getGerarFinanceiro());
                    preItem.setMovimentarEstoque(i.getModeloFiscal().getMovimentacaoFisica());
                }
                for(GradeItemPedido g : i.getGradeItemPedido()){
                    PreFaturamentoPedItemGrade preGrade = new PreFaturamentoPedItemGrade();
                    preGrade.setGradeItemPedido(g);
                    preGrade.setPreFaturamentoPedItem(preItem);
                    // The reduction is computed per order item and subtracted from each of its
                    // grades. Example: grades 6 and 4 with 3 already pre-billed for the item give
                    // 3 and 1.
                    if(diminuirQtdFat){
                        preGrade.setQuantidade(g.getQuantidade() - getQuantidadeFatuarada(p, preItem));
                    } else {
                        preGrade.setQuantidade(g.getQuantidade());
                    }
                    preItem.getPreFaturamentoPedItemGrade().add(preGrade);
                }
                pre.getPreFaturamentoPedItem().add(preItem);
            }
        }
        return pre;
    }

    /**
     * Sums quantidadeTotal over the pre-billing items of all the order's expeditions whose
     * ItemPedido equals the given item's; expeditions without a pre-billing are skipped, and 0.0
     * is returned when nothing matches.
     */
    private Double getQuantidadeFatuarada(Pedido pedido, PreFaturamentoPedItem vo) {
        Double qtde = 0.0;
        for(Expedicao e : pedido.getExpedicao()){
            if(e.getPreFaturamentoPed() != null){
                for(PreFaturamentoPedItem item : e.getPreFaturamentoPed().getPreFaturamentoPedItem() ){
                  if(item.getItemPedido().equals(vo.getItemPedido())){
                      qtde += item.getQuantidadeTotal();
                  }
                }
            }
        }
        return qtde;
    }

    /**
     * CompExpedicao builds a new expedition from the pre-billing and order, and the pre-billing
     * keeps a reference to it for the note generator.
     */
    private void setExpedicaoPreFaturamento(PreFaturamentoPed preFaturamentoPed, Pedido p) {
        final Expedicao exp = Context.get(CompExpedicao.class).getNovaExpedicao(preFaturamentoPed, p);
        preFaturamentoPed.setExpedicao(exp);
    }

    /**
     * With more than one row selected, the user is asked whether to group; answer 0 groups.
     * Ungrouped, orders are tried in selection order and the first note produced is returned at
     * once, so later selected orders are not visited in that call. Grouped, all orders must pass
     * the blocked check and share one client, and then a single note covers them all. Each covered
     * order is saved with the billed situation before the note is returned.
     */
    private NotaFiscalPropria getNotaAvulsa() throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        boolean show = false;
        boolean agrupar = false;
        int qtdePedidos = pedidos.getSelectedObjects().size();
        if(qtdePedidos > 1){
            int question = DialogsHelper.showQuestion("Deseja agrupar os pedidos de um único cliente e gerar uma única nota? ");
            if(question == 0){
                agrupar = true;
            }
        }
        if(!agrupar){
        for (Object o : pedidos.getSelectedObjects()) {
            final TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
            final Pedido p = findPedido(h.getIdentificador());
            if (validarPedidoNotaAvulsa(p)) {
                NotaFiscalPropria n = null;
                List<Pedido> pedidosAvulsos = new ArrayList<>();
                pedidosAvulsos.add(p);
                PreFaturamentoPed preFaturamentoPed = getPreFaturamentoPedInicial(pedidosAvulsos, false);
                setExpedicaoPreFaturamento(preFaturamentoPed, p);
                // The panel may return null, in which case this order yields no note and the loop
                // moves on to the next selected order.
                preFaturamentoPed = ItemFaturamentoParcialPanel.showPedidos(preFaturamentoPed, true);
                if(preFaturamentoPed != null){
                    n =  FaturamentoNFeUtilities.getNotaFiscalPropriaParcial(preFaturamentoPed);
                }
                if(n != null){
                    // The observation names the source order, and the expedition reference is
                    // cleared before the note goes back to the caller.
                    n.setObservacao("Id. Pedido: " + p.getIdentificador().toString());
                    setarSituacaoPedidoFaturado(p);
                    n.setExpedicao(null);
                    return n;
                }
            } else {
                show = true;
            }
        }
        }else{
            List<Pedido> pedidosAvulsos = new ArrayList<>();
            for (Object o : pedidos.getSelectedObjects()) {
                final TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) o;
                final Pedido p = findPedido(h.getIdentificador());
                if (validarPedidoNotaAvulsa(p)) {
                    pedidosAvulsos.add(p);
                } else {
                    show = true;
                }
            }
            // Checked before the blocked flag, so a client mismatch returns null with its own
            // error even when some orders were also blocked.
            if(!verificarPedidosMesmoCliente(pedidosAvulsos)){
                DialogsHelper.showError("Não é possível gerar uma única nota para pedidos de diferentes clientes!");
                return null;
            }
            // A single blocked order in a grouped run prevents the note entirely; the summary
            // message below is then shown.
            if(!show){
                NotaFiscalPropria n = null;
                PreFaturamentoPed preFaturamentoPed = getPreFaturamentoPedInicial(pedidosAvulsos, false);
                // The new expedition is built from the first grouped order only, although the
                // pre-billing holds the items of all of them.
                setExpedicaoPreFaturamento(preFaturamentoPed, pedidosAvulsos.get(0));                
                preFaturamentoPed = ItemFaturamentoParcialPanel.showPedidos(preFaturamentoPed, true);
                if(preFaturamentoPed != null){
                    n =  FaturamentoNFeUtilities.getNotaFiscalPropriaParcial(preFaturamentoPed);
                }
                if(n != null){
                    // Example: orders 10 and 11 produce the observation Ids. Pedidos: 10 11 with a
                    // trailing space after each identifier.
                    StringBuilder sb = new StringBuilder();
                    sb.append("Ids. Pedidos: ");
                    for(Pedido p : pedidosAvulsos){
                        sb.append(p.getIdentificador().toString());
                        sb.append(" ");
                        setarSituacaoPedidoFaturado(p);
                    }
                    n.setObservacao(sb.toString());
                    n.setExpedicao(null);
                    return n;
                }
            }            
        }
        if (show)
            DialogsHelper.showInfo("Alguns pedidos não puderam ser faturados pois estão bloqueados e/ou já foram faturados e/ou o limite do cliente não foi aprovado.");
        return null;
    }

    /**
     * Sets the situation configured as billed in the billing options and saves the order at once;
     * an ExceptionService propagates to getNotaAvulsa's caller, which shows its message.
     */
    private void setarSituacaoPedidoFaturado(Pedido pedido) throws ExceptionService {
        pedido.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidosFat());
        Service.simpleSave(DAOFactory.getInstance().getDAOPedido(), pedido);
    }

    /**
     * Runs inside a MentorRunnable named with the class name only; a produced note is opened
     * unsaved in the invoice screen in state 0, while the related orders were already saved as
     * billed inside getNotaAvulsa.
     */
    private void gerarNotaAvulsa() {
        final MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando NF") {
            @Override
            public void run() {
                try {
                    NotaFiscalPropria nota = getNotaAvulsa();
                    if (nota != null) {
                        MenuDispatcher.gotToResource(LinkClass.newInstance(NotaFiscalPropriaFrame.class).setCurrentObject(nota).setState(0));
                    } else {
                        DialogsHelper.showInfo("Nenhuma Nota Fiscal foi gerada para ser faturada!");
                    }
                } catch (ExceptionService | ExceptionCategoriaSTNotFound | ExceptionCFOPNotFound | NotFoundLotesException | ExceptionCalculoICMS | ExceptionCalculoPisCofins | ExceptionCalculoIPI | ExceptionGeracaoTitulos ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    // True while the quantity already in expeditions is still below the ordered quantity.
    private boolean validarPedidoTotalmenteExpedido(Pedido p) {
        // Example: two items of 5 each make 10 ordered; expedition pre-billings totalling 4 return
        // true, totalling 10 return false. Totals are compared for the whole order, not per item,
        // and an order with no items gives 0 < 0, which is false.
        Double qtdeTotalPedido = 0.0;
        Double qtdeTotalExpedicao = 0.0;
        for(ItemPedido i : p.getItemPedido()){
            qtdeTotalPedido += i.getQuantidadeTotal();
        }
        for(Expedicao e : p.getExpedicao()){
            if(e.getPreFaturamentoPed() != null){
                for(PreFaturamentoPedItem item : e.getPreFaturamentoPed().getPreFaturamentoPedItem() ){
                        qtdeTotalExpedicao += item.getQuantidadeTotal();
                }
            }
        }
        return qtdeTotalExpedicao < qtdeTotalPedido;
    }

    /**
     * Same flow as gerarNotaAvulsa, but the note is saved through the invoice DAO instead of being
     * opened, and no confirmation dialog follows a successful save.
     */
    private void gerarNotaAvulsaESalvar() {
        final MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando NF") {
            @Override
            public void run() {
                try {
                    NotaFiscalPropria nota = getNotaAvulsa();
                    if (nota != null) {
                        Service.simpleSave(DAOFactory.getInstance().getDAONotaFiscalPropria(), nota);
                    } else {
                        DialogsHelper.showInfo("Nenhuma Nota Fiscal foi gerada para ser faturada!");
                    }
                } catch (ExceptionService | ExceptionCategoriaSTNotFound | ExceptionCFOPNotFound | NotFoundLotesException | ExceptionCalculoICMS | ExceptionCalculoPisCofins | ExceptionCalculoIPI | ExceptionGeracaoTitulos ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Reloads the selected orders, keeps the expedition that isAddPedidoWmsPedido accepts for
     * each, and collects refusal reasons in one buffer. The accepted expeditions go to
     * CompWmsPedido with the WMS options and user, then are saved and flushed together. The
     * reasons, if any, are shown after processing; otherwise a finished message appears. Any
     * exception aborts with an error that includes its message.
     */
    private void gerarSolicitacaoWms() {
        try {
            final CompWmsPedido comp = Context.get(CompWmsPedido.class);
            final List<Pedido> sel = getPedidosSel();
            final List<Expedicao> rest = new LinkedList<>();
            final StringBuilder errors = new StringBuilder();
            for (Pedido pedido : sel) {
                Expedicao exp = isAddPedidoWmsPedido(pedido, errors);
                if (exp != null) {
                    rest.add(exp);
                }
            }
            // Called even when no expedition was accepted, in which case an empty list is passed
            // to both the WMS component and the save.
            comp.gerarWmsPedido(rest, StaticObjects.getWmsOpcoes(), StaticObjects.getUsuario());
            ServiceExpedicaoImpl service = Context.get(ServiceExpedicaoImpl.class);
            service.saveOrUpdateFlush(rest);
            if (errors.length() > 0) {
                DialogsHelper.showBigInfo(errors.toString());
            } else {
                DialogsHelper.showInfo("Processo Finalizado.");
            }
        } catch (Exception ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o Pedido WMS: " + ex.getMessage());
        }
    }

    /**
     * Refuses, with a reason appended to the buffer, an order whose liberation is not affirmative,
     * whose first expedition is invoiced, or whose first expedition already has a WMS order. Only
     * index 0 of the expedition list is inspected. An order with no expedition gets the open
     * expedition from CompExpedicao, which is returned for WMS generation.
     */
    private Expedicao isAddPedidoWmsPedido(Pedido pedido, StringBuilder sb) {
        if ((pedido.getLiberacaoPedidoPed() != null) && !TMethods.isAffirmative(pedido.getLiberacaoPedidoPed().getLiberado())) {
            sb.append("\nPedido está bloqueado: " + pedido);
            return null;
        }
        Expedicao exp = null;
        if (pedido.getExpedicao().size() > 0) {
            exp = pedido.getExpedicao().get(0);
        }
        if (exp != null && exp.getNotaFiscalPropria() != null) {
            sb.append("\nPedido já foi faturado: " + pedido);
            return null;
        }
        if (exp != null && exp.getWmsPedido() != null) {
            sb.append("\nPedido já possui um Pedido WMS vinculado: " + pedido);
            return null;
        }
        if (exp == null) {
            CompExpedicao comp = Context.get(CompExpedicao.class);
            exp = comp.getExpedicaoAberta(pedido);
        }
        return exp;
    }

    /**
     * Types 0 and 4 refuse with a message; types 1 and 3 use the semi-expedition split, type 2 the
     * split that also requires conferida 1. Any other type value leaves the list empty and the
     * batch screen does not open.
     */
    private void dividirFaturarPedido() {
        try {
        List notasFiscais = new ArrayList();
        if(StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 0){
            DialogsHelper.showInfo("Para o tipo de expedição (Direto) não é possível utilizar divisão/faturamento de pedidos");
            return ;
        } else
        if((StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 1) ||
          (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 3)){
            notasFiscais = getNotasFaturamentoSemiExpedicaoDividirPedExpedicao();
        } else
        if(StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 2){
            notasFiscais = getNotasFaturamentoExpedicaoDividirPedExpedicao();
        } else
        if(StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 4){
            DialogsHelper.showInfo("Para o tipo de expedição (Semi/expedição simultaneos) não é possível utilizar divisão/faturamento de pedidos");
            return ;
        }
        abrirLoteFaturamento(notasFiscais);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void dividirPedWmsSpeFat() {
        
    }

    /**
     * Reloads every selected row in selection order; a failed lookup adds the null that findPedido
     * returns, so the list has one entry per selected row.
     */
    private List<Pedido> getPedidosSel() {
        List<TempManutencaoSituacaoPedidos> sel = pedidos.getSelectedObjects();
        List<Pedido> peds = new LinkedList<>();
        for (TempManutencaoSituacaoPedidos h : sel) {
            Pedido pedido = findPedido(h.getIdentificador());
            peds.add(pedido);
        }
        return peds;
    }

    private List<Expedicao> gerarExpedicoes(List<Pedido> rest) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The first order's client identifier is the reference and each later order is compared with
     * ToolMethods.isEquals; the first difference returns false. An empty or single-order list
     * returns true, and every order must have a billing unit with a client.
     */
    private boolean verificarPedidosMesmoCliente(List<Pedido> pedidosAvulsos) {
        Long idCliente = null;
        for(Pedido p : pedidosAvulsos){
            if(idCliente == null){
               idCliente = p.getUnidadeFatCliente().getCliente().getIdentificador();
            } else {
                if(!ToolMethods.isEquals(idCliente, p.getUnidadeFatCliente().getCliente().getIdentificador())){
                    return false;

                }
            }
        }
        return true;
    }

}
