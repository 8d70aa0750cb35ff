package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Reads the transport people (senders and receivers of the CT-e).
 */
public class TransportadorService extends Service {

    /**
     * The transport person of the person of CNPJ/CPF "cnpj", or null.
     */
    public Object findPessoaTransportePorCnpj(CoreRequestContext request) {
        return findPessoaTransporte("cnpj", request.getAttribute("cnpj"));
    }

    /**
     * The transport person of the person of passport "passaporte", or null.
     */
    public Object findPessoaTransportePorPassaporte(CoreRequestContext request) {
        return findPessoaTransporte("passaporte", request.getAttribute("passaporte"));
    }

    private Object findPessoaTransporte(String documento, Object valor) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from PessoaTransporte p where p.pessoa.complemento." + documento + " = :valor"
                        + " order by p.identificador")
                .setParameter("valor", valor)
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }
}
