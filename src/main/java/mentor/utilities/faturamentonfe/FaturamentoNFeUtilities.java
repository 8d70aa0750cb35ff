/*
 * Drives NF-e invoicing from the desktop client by packing the inputs into a CoreRequestContext
 * under named attributes and calling a named method on the invoicing service. Each getter reads
 * the returned ValidacaoPedidoItem the same way: levels 2 and 3 abort with an ExceptionService,
 * level 1 only shows the problems in a dialog, and the produced note is taken from getOther. The
 * note from an order or a dispatch can be wrapped in a new unsent lot and opened on the lot
 * screen. Sending and retransmitting lots run as background runnables registered with the main
 * frame, which lock the body panel while they work.
 */
package mentor.utilities.faturamentonfe;

import com.touchcomp.basementor.model.deprecated.PreFaturamentoPed;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorlogger.TLogger;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.RetransmitirLotesFatRunnable;
import mentor.gui.frame.vendas.lotefaturamentonfe.SendLotesFatRunnable;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class FaturamentoNFeUtilities {

    private static final TLogger logger = TLogger.get(FaturamentoNFeUtilities.class);
    public Timestamp dataAtualizacao;

    /**
     * Invoices by dispatch when one is given, otherwise by order. The returned order is the one
     * reached through the note's dispatch when the lot screen is opened; otherwise the order
     * passed in is returned unchanged.
     */
    public static Pedido faturarEnviarPedidoAbrirTelaLote(Pedido ped, Expedicao expedicao) throws ExceptionService {
        try {
            NotaFiscalPropria nf = null;
            if (expedicao == null) {
                nf = getNotaFiscalPropria(ped);
            } else {
                nf = getNotaFiscalPropria(expedicao);
            }
            // No lot is built when no note came back or the note has no dispatch, and the lot
            // screen is then not opened.
            if (nf != null && nf.getExpedicao() != null) {
                ped = nf.getExpedicao().getPedido();
                LoteFaturamentoNFe l = new LoteFaturamentoNFe();
                List<NotaFiscalPropria> nfs = new ArrayList<NotaFiscalPropria>();
                nfs.add(nf);
                l.setNotasFiscais(nfs);
                l.setDataEmissao(new Date());
                // The version and emission period of the lot are copied from its only note.
                l.setVersaoNFe(nfs.get(0).getVersaoNfe());
                l.setPeriodoEmissaoNfe(nfs.get(0).getPeriodoEmissaoNFe());
                l.setMotivo("Lote não enviado a receita");
                // Opens the lot frame with this unsaved lot as its current object and state 2.
                MenuDispatcher.gotToResource(LinkClass.newInstance(LoteFaturamentoNFeFrame.class).setCurrentObject(l).setState(2));
            }
            return ped;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * Returns once the runnable is registered; the sending itself runs through the main frame
     * while the body scroll panel is locked.
     */
    public static void enviarLote(LoteFaturamentoNFe lote, LoteFaturamentoNFeFrame loteFrame) {
        SendLotesFatRunnable s = new SendLotesFatRunnable(lote, loteFrame);
        s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        s.setStateScreen(SendLotesFatRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(s);
    }

    /**
     * A null lot is ignored. Otherwise it locks the screen with the same constant used for
     * sending.
     */
    public static void retransmitirLote(LoteFaturamentoNFe lote, LoteFaturamentoNFeFrame loteFrame) {
        if (lote != null) {
            RetransmitirLotesFatRunnable s = new RetransmitirLotesFatRunnable(lote, loteFrame);
            s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
            s.setStateScreen(SendLotesFatRunnable.LOCK_SCREEN);
            MainFrame.getInstance().registerStartMentorRunnable(s);
        }
    }

    /**
     * Requests the "faturarPedido" service method with the order under the "pedido" attribute.
     */
    public static NotaFiscalPropria getNotaFiscalPropria(Pedido pedido)
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound,
            NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("pedido", pedido);
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getFaturamentoNFeService().execute(r, "faturarPedido");
        // Here and in the variants below, levels 2 and 3 are checked before level 1, so a result
        // holding both aborts without the info dialog.
        if (val.contemErro((short) 2) || val.contemErro((short) 3)) {
            // The order is saved before the exception is thrown, so it is persisted even though
            // invoicing is aborted.
            Service.simpleSave(CoreDAOFactory.getInstance().getDAOPedido(), pedido);
            throw new ExceptionService(val.getProblemasEncontrados());
        } else if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        }
        // The cast requires the service to place a NotaFiscalPropria, or null, in getOther.
        return (NotaFiscalPropria) val.getOther();
    }

    /**
     * Same flow as the order variant, but it calls "faturarExpedicao" with the dispatch and saves
     * the dispatch's order on error.
     */
    public static NotaFiscalPropria getNotaFiscalPropria(Expedicao expedicao)
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound,
            NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("expedicao", expedicao);
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getFaturamentoNFeService().execute(r, "faturarExpedicao");
        if (val.contemErro((short) 2) || val.contemErro((short) 3)) {
            Service.simpleSave(CoreDAOFactory.getInstance().getDAOPedido(), expedicao.getPedido());
            throw new ExceptionService(val.getProblemasEncontrados());
        } else if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        }
        return (NotaFiscalPropria) val.getOther();
    }

    /**
     * Calls "dividirFaturarPedidoExpedicao", passing the financial, invoicing and accounting
     * options alongside the dispatch under their own attribute names.
     */
    public static NotaFiscalPropria getNotaFiscalPropriaDividirPedExpedicao(Expedicao expedicao, OpcoesFinanceiras op, OpcoesFaturamento opFat, OpcoesContabeis opCont)
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("expedicao", expedicao);
        r.setAttribute("opcoesFinanceiras", op);
        r.setAttribute("opcoesFaturamento", opFat);
        r.setAttribute("opcoesContabeis", opCont);
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getFaturamentoNFeService().execute(r, "dividirFaturarPedidoExpedicao");
        if (val.contemErro((short) 2) || val.contemErro((short) 3)) {
            Service.simpleSave(CoreDAOFactory.getInstance().getDAOPedido(), expedicao);
            throw new ExceptionService(val.getProblemasEncontrados());
        } else if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        }
        return (NotaFiscalPropria) val.getOther();
    }

    /**
     * Identical in shape to the dispatch split above, but it calls
     * "dividirFaturarPedidoExpedicaoConformeEstoque". The parameter named pedido is a dispatch and
     * is sent under the "expedicao" key.
     */
    public static NotaFiscalPropria getNotaFiscalPropriaDividirPedConformeEstoque(Expedicao pedido, OpcoesFinanceiras op, OpcoesFaturamento opFat, OpcoesContabeis opCont)
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound, NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("expedicao", pedido);
        r.setAttribute("opcoesFinanceiras", op);
        r.setAttribute("opcoesFaturamento", opFat);
        r.setAttribute("opcoesContabeis", opCont);
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getFaturamentoNFeService().execute(r, "dividirFaturarPedidoExpedicaoConformeEstoque");
        if (val.contemErro((short) 2) || val.contemErro((short) 3)) {
            Service.simpleSave(CoreDAOFactory.getInstance().getDAOPedido(), pedido);
            throw new ExceptionService(val.getProblemasEncontrados());
        } else if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        }
        return (NotaFiscalPropria) val.getOther();
    }

    /**
     * Invoices a partial pre-billing through "faturarPedidoParcial", using the same three-level
     * result handling as the other getters.
     */
    public static NotaFiscalPropria getNotaFiscalPropriaParcial(PreFaturamentoPed preFaturamentoPed)
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCFOPNotFound,
            NotFoundLotesException, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionGeracaoTitulos {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("preFaturamentoPed", preFaturamentoPed);
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getFaturamentoNFeService().execute(r, "faturarPedidoParcial");
        // Unlike the other variants, nothing is saved before the exception is thrown.
        if (val.contemErro((short) 2) || val.contemErro((short) 3)) {
            throw new ExceptionService(val.getProblemasEncontrados());
        } else if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        }
        return (NotaFiscalPropria) val.getOther();
    }
}
