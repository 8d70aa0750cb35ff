/*
 * Serves two client requests: one finds the newest status log of the client named in the request
 * through a named-parameter HQL query on the generic DAO, the other saves or updates that client
 * through the client DAO.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Cliente;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class ClienteService extends Service {

    /**
     * Each constant's value is the name of the method it stands for.
     */
    public static final String FIND_ULTIMO_LOG_CLIENTE = "findUltimoLogCliente";
    public static final String SAVE_UPDATE_CLIENTE = "saveUpdateCliente";

    /**
     * The client's latest status log, or null when it has none.
     */
    public Object findUltimoLogCliente(CoreRequestContext request) {
        Cliente cliente = (Cliente) request.getAttribute("cliente");
        Map<String, Object> params = new HashMap<>();
        params.put("cliente", cliente);
        List list = CoreBaseDAO.GENERIC_DAO.executeHQL(params,
                "from LogCliente l where l.cliente = :cliente order by l.dataAtualizacao desc, l.identificador desc");
        // Sorting newest date first, with the higher identifier first on a tied date, puts the
        // latest log at index zero; an empty result gives null.
        return list.isEmpty() ? null : list.get(0);
    }

    public Object saveUpdateCliente(CoreRequestContext request) throws ExceptionDatabase {
        Cliente cliente = (Cliente) request.getAttribute("cliente");
        return CoreDAOFactory.getInstance().getDAOCliente().saveOrUpdate(cliente);
    }
}
