/*
 * Generic entity service for Cliente, with lookups by client code, by person and by CNPJ/CPF, each
 * run as HQL on the current session. Each single-result lookup sorts by identifier and caps at one
 * row. When several clients match, the lowest identifier is returned, and uniqueResult does not
 * fail on duplicates.
 */
package com.touchcomp.basementorservice.service.impl.cliente;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceCliente;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceClienteImpl extends ServiceGenericEntityImpl<Cliente, Long> implements ServiceCliente {

    public ServiceClienteImpl() {
        super(Cliente.class);
    }

    @Override
    public Cliente findClienteByCodCliente(String codCliente) {
        // A null or all-blank code returns null without a query; any other code is trimmed before
        // matching.
        String codigo = codCliente != null ? codCliente.trim() : "";
        if (codigo.isEmpty()) {
            return null;
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from Cliente c where c.codigoCliente = :codigo order by c.identificador");
        q.setParameter("codigo", codigo);
        q.setMaxResults(1);
        return (Cliente) q.uniqueResult();
    }

    /**
     * The client of this person; null when the person is no client.
     */
    public Cliente findClienteByPessoa(Pessoa pessoa) {
        // Inactive clients count here too; only the person and the identifier order decide the
        // result.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from Cliente c where c.pessoa = :pessoa order by c.identificador");
        q.setParameter("pessoa", pessoa);
        q.setMaxResults(1);
        return (Cliente) q.uniqueResult();
    }

    /**
     * The first active client whose person has this CNPJ/CPF; null when none.
     */
    public Cliente getClienteCpfCpnjAtivo(String cnpj) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from Cliente c where c.pessoa.complemento.cnpj = :cnpj and c.ativo = :ativo order by c.identificador");
        q.setParameter("cnpj", cnpj);
        // Active means the flag equals 1; inactive clients with the same document are skipped.
        q.setParameter("ativo", (short) 1);
        q.setMaxResults(1);
        return (Cliente) q.uniqueResult();
    }

    /**
     * The clients of this person with that active flag.
     */
    public List<Cliente> get(Pessoa pessoa, Short ativo) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from Cliente c where c.pessoa = :pessoa and c.ativo = :ativo");
        q.setParameter("pessoa", pessoa);
        // The caller's flag is bound as given, and with no order clause the list order is not
        // fixed.
        q.setParameter("ativo", ativo);
        return q.list();
    }
}
