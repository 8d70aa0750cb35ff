/*
 * Applies imported values to a payroll's items in memory. Each method looks for an existing item
 * of the event and changes it, or creates the collaborator event for the payroll period's start
 * and end dates and appends a new item. The informarValor and informarReferencia flags are set to
 * 1 to mark which figure was supplied.
 */
package mentorcore.service.impl.rh.apuracaoponto.leituraplanilha;

import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorservice.components.eventocolaborador.CompEventoColaboradorBase;

import java.util.HashMap;

import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

public class UtilityGeracaoLancamentos {

    /**
     * Posts an imported collective-agreement value on the payroll: the item of that event gets the
     * value (informed by hand), or a new item is added for the period of the payroll.
     */
    public void importarEventosConvencao(MovimentoFolha mov, TipoCalculoEvento tpEvento, Double valor) {
        // Matched by TipoCalculoEvento, so an item of the same event under another calculation
        // type is not reused. Only the first match is updated before returning.
        for (ItemMovimentoFolha item : mov.getItensMovimentoFolha()) {
            if (item.getEventoColaborador().getTipoCalculoEvento().equals(tpEvento)) {
                item.setValor(valor);
                item.setInformarValor((short) 1);
                return;
            }
        }
        EventoColaborador evt = CompEventoColaboradorBase.criarEventoColaborador(tpEvento, mov.getColaborador(),
                mov.getAberturaPeriodo().getDataInicio(), mov.getAberturaPeriodo().getDataFinal());
        ItemMovimentoFolha item = CalculoEventoUtilities.createItemMovimentoFolha(mov, evt, valor, 0.0d, 1);
        item.setInformarValor((short) 1);
        mov.getItensMovimentoFolha().add(item);
    }

    /**
     * Posts one imported row on the payroll: "CODIGO_EVENTO" names the event, "VALOR" (informed
     * value) or "REFERENCIA" (reference, the value then comes from the payroll's calculation).
     * The item of that event is updated, or a new one is added for the payroll's period.
     */
    public void criarLancamentosImportados(MovimentoFolha mov, HashMap h, EmpresaRh empresaRh) throws ExceptionService {
        // CODIGO_EVENTO is required: a missing key fails on toString, and the text must be a whole
        // number. " 105 " gives 105, but "105.0" throws NumberFormatException.
        Long codigo = Long.valueOf(h.get("CODIGO_EVENTO").toString().trim());
        Double valor = toDouble(h.get("VALOR"));
        Double referencia = toDouble(h.get("REFERENCIA"));
        ItemMovimentoFolha item = null;
        // Items are matched here by event code, unlike importarEventosConvencao, which matches by
        // calculation type.
        for (ItemMovimentoFolha i : mov.getItensMovimentoFolha()) {
            if (codigo.equals(i.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo())) {
                item = i;
                break;
            }
        }
        if (item == null) {
            // Queried only when no item exists. It looks for the calculation type of that event
            // code under the payroll period's tipoCalculo, and setMaxResults(1) keeps the first if
            // several match.
            TipoCalculoEvento tpEvento = (TipoCalculoEvento) CoreBdUtil.getInstance().getSession()
                    .createQuery("from TipoCalculoEvento t where t.evento.codigo = :codigo and t.tipoCalculo = :tipoCalculo")
                    .setParameter("codigo", codigo)
                    .setParameter("tipoCalculo", mov.getAberturaPeriodo().getTipoCalculo())
                    .setMaxResults(1)
                    .uniqueResult();
            if (tpEvento == null) {
                throw new ExceptionService("Evento " + codigo + " não encontrado para o tipo de cálculo da folha.");
            }
            EventoColaborador evt = CompEventoColaboradorBase.criarEventoColaborador(tpEvento, mov.getColaborador(),
                    mov.getAberturaPeriodo().getDataInicio(), mov.getAberturaPeriodo().getDataFinal());
            // Created with value and reference 0 and flag 0, then filled in by the checks below.
            item = CalculoEventoUtilities.createItemMovimentoFolha(mov, evt, 0.0d, 0.0d, 0);
            mov.getItensMovimentoFolha().add(item);
        }
        // A value takes precedence. With VALOR 250 and REFERENCIA 10, both are stored but only the
        // value is flagged as informed.
        if (valor != null) {
            item.setValor(valor);
            item.setInformarValor((short) 1);
        }
        if (referencia != null) {
            item.setReferencia(referencia);
            if (valor == null) {
                item.setInformarReferencia((short) 1);
            }
        }
    }

    private Double toDouble(Object o) {
        // Null or blank cells count as absent, so the item keeps its current figure.
        if (o == null || o.toString().trim().isEmpty()) {
            return null;
        }
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        // Text accepts a decimal comma, so "12,5" becomes 12.5.
        return Double.valueOf(o.toString().trim().replace(",", "."));
    }
}
