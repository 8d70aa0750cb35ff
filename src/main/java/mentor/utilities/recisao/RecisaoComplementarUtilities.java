/*
 * Builds a complementary rescission from an existing one and opens rescissions in the GUI.
 * criarRecisaoComplementar scales the values of the selected rescission items by a percentage and
 * can add a net salary complement computed from earlier payroll entries. It then copies the header
 * fields of the original and runs the tax calculation of RecisaoNovaUtilities on the result. The
 * private helpers create the collaborator event and rescission item behind each new line.
 */
package mentor.utilities.recisao;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoOcorrenciaEvtColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.recisao.RecisaoNovaFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ContatoFormatUtil;

public class RecisaoComplementarUtilities {

    /**
     * valorPerc is a percentage such as 10 for ten percent, and calcularSobreFolhasAdicionais must
     * not be null because it is compared with equals.
     */
    public static Recisao criarRecisaoComplementar(Recisao r, Double valorPerc, List itens, Date dataPagamento, Short compoeDissidioColetivo, Short calcularSobreFolhasAdicionais, Date dataInicio, Date dataFinal) throws ExceptionService {

        List itensComplementares = new ArrayList();
        Recisao recisaoComplementar = new Recisao();

        // Each original item is checked against each selected item by calculation type. Every
        // match yields a new item worth the original value times valorPerc/100, rounded to two
        // places, so 1500.00 at 10 gives 150.00. A selected list holding the same type twice
        // yields two items for it.
        for (ItemMovimentoRescisao itemRecisao : r.getItemRescisao()) {
            for (Object obj : itens) {
                ItemMovimentoRescisao itemTabela = (ItemMovimentoRescisao) obj;

                if (itemTabela.getEventoColaborador().getTipoCalculoEvento().equals(itemRecisao.getEventoColaborador().getTipoCalculoEvento())) {
                    EventoColaborador evt = criarEventoColaborador(itemRecisao.getEventoColaborador().getTipoCalculoEvento(), r.getColaborador(), r.getDataDemissao(), r.getDataDemissao());
                    Double valorItem = ContatoFormatUtil.arrredondarNumero(itemRecisao.getValor() * (valorPerc / 100d), 2);
                    ItemMovimentoRescisao itemComplementar = RecisaoComplementarUtilities.criarItemRecisao(evt, valorItem, 0d, (short) 1, (short) 1);
                    itemComplementar.setRecisao(recisaoComplementar);
                    itensComplementares.add(itemComplementar);
                }
            }
        }

        // The prior-payroll step needs the salary complement event set on the RH company, since
        // that event carries the net line.
        if (calcularSobreFolhasAdicionais.equals((short) 1)) {
            if (StaticObjects.getEmpresaRh().getTpComplementoSalarial() == null) {
                throw new ExceptionService("Primeiro informe o Evento de Complemento Salarial na Empresa Rh.");
            }
            CoreRequestContext rr = new CoreRequestContext();
            rr.setAttribute("colaborador", r.getColaborador());
            rr.setAttribute("periodoInicial", dataInicio);
            rr.setAttribute("periodoFinal", dataFinal);

            // Each returned map holds the event type under TP_EVENTO and the amount under VALOR.
            // Amounts are scaled by the same percentage, then added when the event is a provento
            // and subtracted otherwise. Example at 10: a provento of 1000 and a discount of 200
            // give 100 - 20 = 80.
            List outrosEventos = (List) CoreServiceFactory.getServiceRecisaoComplementar().execute(rr, "buscarLancamentosFolhasAnterioresRecisao");
            Double valorComplemento = 0d;

            for (Object obj : outrosEventos) {
                HashMap hash = (HashMap) obj;
                TipoCalculoEvento tp = (TipoCalculoEvento) hash.get("TP_EVENTO");
                Double valor = (Double) hash.get("VALOR");

                valor = ContatoFormatUtil.arrredondarNumero(valor * (valorPerc / 100d), 2);
                if (tp.getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    valorComplemento += valor;
                } else {
                    valorComplemento -= valor;
                }

            }

            // Only a positive net total becomes an item; a zero or negative net adds nothing.
            if (valorComplemento > 0) {
                EventoColaborador evt = criarEventoColaborador(StaticObjects.getEmpresaRh().getTpComplementoSalarial(), r.getColaborador(), r.getDataDemissao(), r.getDataDemissao());
                ItemMovimentoRescisao itemComplementar = RecisaoNovaUtilities.createItemMovimentoRescisao(evt, valorComplemento, 0d, (short) 1, (short) 1);
                itemComplementar.setRecisao(recisaoComplementar);
                itensComplementares.add(itemComplementar);
            }
        }

        // The new rescission copies the company, contract, notice, avos and salary data of the
        // original. It starts with zero day counters and no averages and is flagged as
        // complementary.
        recisaoComplementar.setDataCadastro(new Date());
        recisaoComplementar.setEmpresa(r.getEmpresa());
        recisaoComplementar.setDataAtualizacao(r.getDataAtualizacao());
        recisaoComplementar.setNrRecibo(r.getNrRecibo());
        recisaoComplementar.setTipoContrato(r.getTipoContrato());
        recisaoComplementar.setColaborador(r.getColaborador());
        recisaoComplementar.setCadastroRecisao(r.getCadastroRecisao());
        recisaoComplementar.setAvisoIndenizado(r.getAvisoIndenizado());
        recisaoComplementar.setDataPagamento(dataPagamento);
        recisaoComplementar.setDataDemissao(r.getDataDemissao());
        recisaoComplementar.setDataInicioAviso(r.getDataInicioAviso());
        recisaoComplementar.setDataFimAviso(r.getDataFimAviso());
        recisaoComplementar.setDiasUteis(0d);
        recisaoComplementar.setNrDiasFolgas(0d);
        recisaoComplementar.setNrDiasTrabalhados(0d);
        recisaoComplementar.setNrDiasFolgas(0d);
        recisaoComplementar.setNrDescontoDSR(0d);
        recisaoComplementar.setNrDiasferiados(0d);
        recisaoComplementar.setNrAvosDec(r.getNrAvosDec());
        recisaoComplementar.setNrAvosFerias(r.getNrAvosFerias());
        recisaoComplementar.setMediaRecisao(new ArrayList());
        recisaoComplementar.setItemRescisao(itensComplementares);
        recisaoComplementar.setDataAfastamento(r.getDataAfastamento());
        recisaoComplementar.setRecisaoComplementar((short) 1);
        recisaoComplementar.setComplementarComDissidio(compoeDissidioColetivo);
        recisaoComplementar.setMaiorSalario(r.getMaiorSalario());
        // Taxes are computed only after the items are attached, and the returned object replaces
        // the local one. The GRRF due date is set afterwards from the original's payment date, not
        // from dataPagamento.
        recisaoComplementar = RecisaoNovaUtilities.calculoImpostosRecisao(recisaoComplementar);
        recisaoComplementar.setDataVencimentoGrrf(r.getDataPagamento());
        return recisaoComplementar;
    }

    /**
     * Each rescission opens a new RecisaoNovaFrame tab, and that tab is then read back as the main
     * frame's current body content. This relies on the tab just opened being that content before
     * the object is loaded into the screen.
     */
    public static void mostrarRecisoes(List recisoes) throws FrameDependenceException {
        for (Object obj : recisoes) {
            Recisao r = (Recisao) obj;
            MenuDispatcher.openNewTabComponent(RecisaoNovaFrame.class, 1);
            RecisaoNovaFrame b = (RecisaoNovaFrame) MainFrame.getInstance().getBodyPanel().getContent();
            b.setCurrentObject(r);
            b.currentObjectToScreen();
        }
    }

    /**
     * The event is a specific-period occurrence over the given dates with a zero value, because
     * the amount is held by the rescission item.
     */
    private static EventoColaborador criarEventoColaborador(TipoCalculoEvento tipoCalculoEvento, Colaborador colaborador, Date initialDate, Date finalDate) {
        EventoColaborador eventoC = new EventoColaborador();
        eventoC.setColaborador(colaborador);
        eventoC.setDataInicial(initialDate);
        eventoC.setDataFinal(finalDate);
        eventoC.setTipoCalculoEvento(tipoCalculoEvento);
        eventoC.setTipoOcorrencia(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getEnumId());
        eventoC.setValor(0d);
        return eventoC;
    }

    /**
     * The item's campo comes from the event code through getCampo, and referencia is stored as
     * passed.
     */
    private static ItemMovimentoRescisao criarItemRecisao(EventoColaborador e, Double valorItem, Double referencia, Short infomarValor, Short compoeMedia) {
        ItemMovimentoRescisao i = new ItemMovimentoRescisao();
        i.setValor(valorItem);
        i.setReferencia(referencia);
        i.setInformarValor(infomarValor);
        i.setEventoColaborador(e);
        i.setCampo(getCampo(e));
        i.setCompoeMediaRescisao(compoeMedia);
        return i;
    }

    /**
     * Keeps at most the first five characters of the event code's string form: code 1234567 gives
     * "12345", while shorter codes pass unchanged.
     */
    private static String getCampo(EventoColaborador e) {
        if (e.getTipoCalculoEvento().getEvento().getCodigo().toString().length() > 5) {
            return e.getTipoCalculoEvento().getEvento().getCodigo().toString().substring(0, 5);
        }
        return e.getTipoCalculoEvento().getEvento().getCodigo().toString();
    }
}
