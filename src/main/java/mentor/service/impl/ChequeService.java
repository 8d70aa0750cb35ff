package mentor.service.impl;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

public class ChequeService extends Service {

    /**
     * The highest number of the cheques of the account ("contaCheque"), or null when it has none.
     */
    public Integer findNumeroUltimoChequePorContaValor(CoreRequestContext request) {
        return (Integer) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(c.numero) from Cheque c where c.conta = :conta")
                .setParameter("conta", request.getAttribute("contaCheque"))
                .uniqueResult();
    }
}
