/*
 * Writes an imported agreement amount into a payroll movement's item for a given calculation type.
 * One variant sets the value and the other the reference. Either one updates the first existing
 * item of that type, or else creates a new EventoColaborador limited to the movement's period,
 * plus an item for it. Amounts of zero or less are ignored. Movements can also be looked up by
 * registration and period.
 */
package mentor.service.impl.exportararquivoconvenio;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoOcorrenciaEvtColaborador;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

public class UtilExportarArquivoConvenio {

    /**
     * Searches the given period for the registration, excluding movements with status code 12.
     * Hibernate's uniqueResult fails when more than one row matches, and no match throws
     * ExceptionService.
     */
    public MovimentoFolha findMovimentoFolha(String numeroRegistro, AberturaPeriodo abertura) throws ExceptionService {
        String hql = " from MovimentoFolha m "
                + " where "
                + " m.colaborador.numeroRegistro = :numeroRegistro "
                + " and "
                + " m.aberturaPeriodo = :abertura "
                + " and "
                + " m.statusFolha.codigo != :afastadoComFgts ";

        MovimentoFolha mov = (MovimentoFolha) CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setShort("afastadoComFgts", (short) 12)
                .setString("numeroRegistro", numeroRegistro)
                .setEntity("abertura", abertura)
                .uniqueResult();

        if (mov == null) {
            throw new ExceptionService("Não existe Folha para o colaborador com numero de registro: " + numeroRegistro);
        }

        return mov;
    }

    public void inserirEventoConvenio(MovimentoFolha movimentoFolha, TipoCalculoEvento tp, Double valor) {
        // The check skips zero and negative amounts, so such an amount never creates an item.
        if (valor > 0.0d) {
            boolean achou = false;
            // Only the first item whose event has the same calculation type is updated; the loop
            // stops there.
            for (ItemMovimentoFolha item : movimentoFolha.getItensMovimentoFolha()) {
                if (item.getEventoColaborador().getTipoCalculoEvento().equals(tp)) {
                    item.setInformarValor((short) 1);
                    item.setValor(valor);
                    achou = true;
                    break;
                }
            }

            // The new item is added to the movement's own collection, so it is saved with the
            // movement.
            if (!achou) {
                EventoColaborador evt = createEventoColaborador(movimentoFolha, tp);
                ItemMovimentoFolha item = createItemMovimentoFolha(evt, valor, movimentoFolha);
                movimentoFolha.getItensMovimentoFolha().add(item);
            }
        }
    }

    public void inserirEventoConvenioReferencia(MovimentoFolha movimentoFolha, TipoCalculoEvento tp, Double referencia) {
        // This mirrors inserirEventoConvenio, but it sets the reference flag and reference and
        // leaves the existing value untouched.
        if (referencia > 0.0d) {
            boolean achou = false;

            for (ItemMovimentoFolha item : movimentoFolha.getItensMovimentoFolha()) {
                if (item.getEventoColaborador().getTipoCalculoEvento().equals(tp)) {
                    item.setInformarReferencia((short) 1);
                    item.setReferencia(referencia);
                    achou = true;
                    break;
                }
            }

            if (!achou) {
                EventoColaborador evt = createEventoColaborador(movimentoFolha, tp);
                ItemMovimentoFolha item = createItemMovimentoFolhaReferencia(evt, referencia, movimentoFolha);
                movimentoFolha.getItensMovimentoFolha().add(item);
            }
        }
    }

    /**
     * The new event is active, not fixed, and valid only from the start to the end of the
     * movement's period.
     */
    private EventoColaborador createEventoColaborador(MovimentoFolha movimentoFolha, TipoCalculoEvento tp) {
        EventoColaborador evento = new EventoColaborador();

        evento.setAtivo((short) 1);
        evento.setColaborador(movimentoFolha.getColaborador());
        evento.setDataFinal(movimentoFolha.getAberturaPeriodo().getDataFinal());
        evento.setDataInicial(movimentoFolha.getAberturaPeriodo().getDataInicio());
        evento.setEventoFixo((short) 0);
        evento.setTipoCalculoEvento(tp);
        evento.setTipoOcorrencia(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getEnumId());

        return evento;
    }

    /**
     * The reference is set to 0 and the value flag is on, so only the imported value counts.
     */
    private ItemMovimentoFolha createItemMovimentoFolha(EventoColaborador evt, Double valor, MovimentoFolha movimentoFolha) {
        ItemMovimentoFolha item = new ItemMovimentoFolha();
        item.setEventoColaborador(evt);
        item.setInformarValor((short) 1);
        item.setMovimentoFolha(movimentoFolha);
        item.setReferencia(0.0d);
        item.setValor(valor);
        return item;
    }

    /**
     * The value is set to 0 and the reference flag is on, the reverse of createItemMovimentoFolha.
     */
    private ItemMovimentoFolha createItemMovimentoFolhaReferencia(EventoColaborador evt, Double referencia, MovimentoFolha movimentoFolha) {
        ItemMovimentoFolha item = new ItemMovimentoFolha();
        item.setEventoColaborador(evt);
        item.setInformarReferencia((short) 1);
        item.setMovimentoFolha(movimentoFolha);
        item.setReferencia(referencia);
        item.setValor(0.0d);
        return item;
    }
}
