package mentor.utilities.recisao;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoOcorrenciaEvtColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.Date;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;

/**
 * Building and calculating the items of a termination (rescisão); the calculation itself is the
 * one of RecisaoUtilities.
 */
public class RecisaoNovaUtilities {

    public static EventoColaborador createEventoColaborador(TipoCalculoEvento tipoCalculoEvento, Colaborador colaborador, Date dataInicial, Date dataFinal) {
        EventoColaborador eventoC = new EventoColaborador();
        eventoC.setColaborador(colaborador);
        eventoC.setDataInicial(dataInicial);
        eventoC.setDataFinal(dataFinal);
        eventoC.setTipoCalculoEvento(tipoCalculoEvento);
        eventoC.setTipoOcorrencia(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getEnumId());
        eventoC.setValor(0d);
        return eventoC;
    }

    /**
     * An item with an informed value; its field code is the event code cut to five characters.
     */
    public static ItemMovimentoRescisao createItemMovimentoRescisao(EventoColaborador e, Double valor, Double referencia, Short informarValor, Short compoeMedia) {
        ItemMovimentoRescisao i = new ItemMovimentoRescisao();
        i.setValor(ContatoFormatUtil.arrredondarNumero(valor, 2));
        i.setReferencia(referencia);
        i.setInformarValor(informarValor);
        i.setEventoColaborador(e);
        String codigo = e.getTipoCalculoEvento().getEvento().getCodigo().toString();
        i.setCampo(codigo.length() > 5 ? codigo.substring(0, 5) : codigo);
        i.setCompoeMediaRescisao(compoeMedia);
        return i;
    }

    /**
     * An item of the termination with the given reference; its value comes from the event's
     * formula (calcularValoresEventosFixos).
     */
    public static ItemMovimentoRescisao createItemRescisao(Recisao recisao, Double referencia, EventoColaborador e) {
        ItemMovimentoRescisao i = createItemMovimentoRescisao(e, 0d, referencia, (short) 0, (short) 0);
        i.setRecisao(recisao);
        return i;
    }

    /**
     * Recalculates from its formula and reference the value of every item whose value is not
     * informed by hand.
     */
    public static void calcularValoresEventosFixos(Recisao recisao) throws ExceptionService {
        for (ItemMovimentoRescisao item : recisao.getItemRescisao()) {
            Evento evento = item.getEventoColaborador().getTipoCalculoEvento().getEvento();
            if ((item.getInformarValor() != null && item.getInformarValor().equals((short) 1))
                    || evento.getFormula() == null || evento.getFormula().isEmpty()) {
                continue;
            }
            Double referencia = item.getReferencia() != null ? item.getReferencia() : 0d;
            Double valor = RecisaoUtilities.calcularEventosRecisao(recisao.getColaborador(), evento, recisao, referencia,
                    recisao.getDataDemissao(), recisao.getDataDemissao(), 0d);
            item.setValor(ContatoFormatUtil.arrredondarNumero(valor, 2));
        }
    }

    /**
     * The FGTS base that the termination's GRRF collects: the items whose event has FGTS
     * incidence, earnings adding and deductions subtracting, rounded to two places.
     */
    public static void calcularTotalizadoresGrrf(Recisao recisao) {
        Double base = 0d;
        for (ItemMovimentoRescisao item : recisao.getItemRescisao()) {
            TipoCalculoEvento tipo = item.getEventoColaborador().getTipoCalculoEvento();
            if (tipo.getIncidenciaFgts() == null || tipo.getIncidenciaFgts() != 1 || item.getValor() == null) {
                continue;
            }
            if (tipo.getEvento().getTipoEvento() == EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue()) {
                base -= item.getValor();
            } else {
                base += item.getValor();
            }
        }
        recisao.setBcFgtsGrrf(ContatoFormatUtil.arrredondarNumero(base, 2));
    }

    public static Recisao calculoImpostosRecisao(Recisao recisao) throws ExceptionService {
        return RecisaoUtilities.calculoImpostosRecisao(recisao);
    }
}
