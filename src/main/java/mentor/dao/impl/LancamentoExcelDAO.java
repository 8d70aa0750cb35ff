/*
 * Checks which payroll items (ItemMovimentoFolha) are already posted for an event code, either
 * across a whole opening period read from a request context or within one payroll movement. Both
 * queries reach the code through eventoColaborador, tipoCalculoEvento and evento.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

public class LancamentoExcelDAO extends BaseDAO {

    public Class getVOClass() {
        return ItemMovimentoFolha.class;
    }

    /**
     * The payroll items of the opening ("abertura") already posted for the event whose code is
     * "evento".
     */
    public List verificarInterligacaoEvento(CoreRequestContext r) {
        // Both values are request context attributes; evento must be set, because toString is
        // called on it.
        AberturaPeriodo abertura = (AberturaPeriodo) r.getAttribute("abertura");
        Object evento = r.getAttribute("evento");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from ItemMovimentoFolha i"
                + " where i.movimentoFolha.aberturaPeriodo = :abertura"
                + " and i.eventoColaborador.tipoCalculoEvento.evento.codigo = :codigo");
        q.setParameter("abertura", abertura);
        // The code is trimmed and parsed as Long, so " 15 " becomes 15; text that is not numeric
        // throws NumberFormatException.
        q.setParameter("codigo", Long.valueOf(evento.toString().trim()));
        return q.list();
    }

    public ItemMovimentoFolha getVerificarExistenciaLancamento(MovimentoFolha mov, Long codigoEvento) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from ItemMovimentoFolha i"
                + " where i.movimentoFolha = :mov"
                + " and i.eventoColaborador.tipoCalculoEvento.evento.codigo = :codigo");
        q.setParameter("mov", mov);
        q.setParameter("codigo", codigoEvento);
        // Limited to one row so uniqueResult does not fail on duplicates; it returns null when the
        // movement has no item for the code.
        q.setMaxResults(1);
        return (ItemMovimentoFolha) q.uniqueResult();
    }
}
