/*
 * Reads third-party cheques for a bordero in two ways. findChequesTerceiros builds an HQL filter
 * from whichever request attributes are present. findUltimoBorderoChequeTerceiros finds the newest
 * bordero movement of one cheque. Both read through the session of CoreBdUtil and change nothing.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;

import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * The borderos of third-party cheques.
 */
public class ServiceBorderoChequesTerceiros extends Service {

    /**
     * The cheques of the portfolio "carteira" that entered from "dataEmissaoInicial" to
     * "dataEmissaoFinal" and fall due from "dataVencimentoInicial" to "dataVencimentoFinal" (a
     * missing date is no filter). With "tipo" 1, only those not compensated yet.
     */
    public List findChequesTerceiros(CoreRequestContext request) {
        Date emissaoInicial = (Date) request.getAttribute("dataEmissaoInicial");
        Date emissaoFinal = (Date) request.getAttribute("dataEmissaoFinal");
        Date vencimentoInicial = (Date) request.getAttribute("dataVencimentoInicial");
        Date vencimentoFinal = (Date) request.getAttribute("dataVencimentoFinal");
        Object carteira = request.getAttribute("carteira");
        Short tipo = (Short) request.getAttribute("tipo");
        // The 1 = 1 lets every optional clause start with and. Each clause that names a parameter
        // is bound below under the same null test, and binding one without its clause, or the
        // reverse, makes the query fail. With only dataVencimentoFinal set, the filter is just
        // c.dataVencimento <= :vencimentoFinal. The tipo clause binds nothing, so it has no
        // setParameter, and any tipo other than 1, or none, lists compensated cheques too.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from ChequeTerceiros c where 1 = 1"
                + (emissaoInicial != null ? " and c.dataEntrada >= :emissaoInicial" : "")
                + (emissaoFinal != null ? " and c.dataEntrada <= :emissaoFinal" : "")
                + (vencimentoInicial != null ? " and c.dataVencimento >= :vencimentoInicial" : "")
                + (vencimentoFinal != null ? " and c.dataVencimento <= :vencimentoFinal" : "")
                + (carteira != null ? " and c.carteiraCobranca = :carteira" : "")
                + (tipo != null && tipo == 1 ? " and c.compensacaoCheque is null" : "")
                + " order by c.dataVencimento, c.identificador");
        if (emissaoInicial != null) {
            q.setParameter("emissaoInicial", emissaoInicial);
        }
        if (emissaoFinal != null) {
            q.setParameter("emissaoFinal", emissaoFinal);
        }
        if (vencimentoInicial != null) {
            q.setParameter("vencimentoInicial", vencimentoInicial);
        }
        if (vencimentoFinal != null) {
            q.setParameter("vencimentoFinal", vencimentoFinal);
        }
        if (carteira != null) {
            q.setParameter("carteira", carteira);
        }
        return q.list();
    }

    /**
     * The latest bordero movement of the cheque "chequeTerceiros", or null.
     */
    public BorderoChequeTerceirosMovBancario findUltimoBorderoChequeTerceiros(CoreRequestContext request) {
        // Descending identifier with a single result keeps the movement with the highest
        // identifier, which is what counts as the latest here.
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from BorderoChequeTerceirosMovBancario b where b.chequeTerceiros = :cheque order by b.identificador desc")
                .setParameter("cheque", request.getAttribute("chequeTerceiros"))
                .setMaxResults(1)
                .list();
        // A cheque with no movement gives an empty list and so null.
        return l.isEmpty() ? null : (BorderoChequeTerceirosMovBancario) l.get(0);
    }
}
