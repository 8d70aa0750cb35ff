package mentor.service.impl;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The checks before an own invoice is cancelled: whether its titles already have a bank slip, a
 * collection list (borderô) or a settlement.
 */
public class CancelamentoNFeService extends Service {

    /**
     * True when a title of the note ("notaPropria") has a bank slip.
     */
    public Boolean verificarNotasBoleto(CoreRequestContext request) {
        return existe("select count(b) from BoletoTitulo b where b.titulo.infPagamentoNfPropria.notaFiscalPropria = :nota", request);
    }

    /**
     * True when a title of the note ("notaPropria") is in a collection list.
     */
    public Boolean verificarNotasBordero(CoreRequestContext request) {
        return existe("select count(i) from ItemBorderoCobranca i where i.titulo.infPagamentoNfPropria.notaFiscalPropria = :nota", request);
    }

    /**
     * True when a title of the note ("notaPropria") has a settlement.
     */
    public Boolean verificarNotasBaixa(CoreRequestContext request) {
        return existe("select count(b) from BaixaTitulo b where b.titulo.infPagamentoNfPropria.notaFiscalPropria = :nota", request);
    }

    private Boolean existe(String hql, CoreRequestContext request) {
        Long n = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setParameter("nota", request.getAttribute("notaPropria"))
                .uniqueResult();
        return n != null && n > 0;
    }
}
