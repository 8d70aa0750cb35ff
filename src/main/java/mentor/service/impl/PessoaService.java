package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * Reads and deletes the people (clients, suppliers, collaborators... all are people).
 */
public class PessoaService extends Service {

    /**
     * The person of the CNPJ/CPF "cnpj", or null.
     */
    public Object findPessoaPorCnpj(CoreRequestContext request) {
        return findPessoa("cnpj", request.getAttribute("cnpj"), false);
    }

    /**
     * The active person of the CNPJ/CPF "cnpj", or null.
     */
    public Object findPessoaPorCnpjAtivo(CoreRequestContext request) {
        return findPessoa("cnpj", request.getAttribute("cnpj"), true);
    }

    /**
     * The active person of the passport "passaporte", or null.
     */
    public Object findPessoaPorPassaporteAtivo(CoreRequestContext request) {
        return findPessoa("passaporte", request.getAttribute("passaporte"), true);
    }

    /**
     * Deletes the person "pessoa"; returns null (no current person left).
     */
    public Object deletarPessoa(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        s.delete(s.merge(request.getAttribute("pessoa")));
        return null;
    }

    // The first person (lowest identifier) whose complement has this document.
    private Object findPessoa(String documento, Object valor, boolean somenteAtivo) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from Pessoa p where p.complemento." + documento + " = :valor"
                        + (somenteAtivo ? " and p.ativo = 1" : "") + " order by p.identificador")
                .setParameter("valor", valor)
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }
}
