/*
 * Data access for TabelaCalculoFrete, plus a lookup that reaches a client's freight tables through
 * the RemetenteDestinatarioFrete records whose taker is that client.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;

public class DAOTabelaCalculoFrete extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return TabelaCalculoFrete.class;
    }

    /**
     * The freight tables of the sender/receiver pairs whose taker belongs to the client.
     */
    public List getTabelasPorCliente(Cliente cliente) {
        // distinct keeps a table once even when several of the client's sender/receiver pairs
        // point to it; getSession is inherited from CoreBaseDAO.
        return getSession()
                .createQuery("select distinct r.tabelaFrete from RemetenteDestinatarioFrete r where r.tomador.cliente = :cliente")
                .setParameter("cliente", cliente)
                .list();
    }
}
