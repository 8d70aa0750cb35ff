/*
 * Finds clients and their billing units by identifier, by finder choice or by CNPJ, and checks
 * clients for inactivity and an expired IMA, each refusal raised as its own checked exception. An
 * identifier that matches nothing raises ClienteNotFoundException, while a finder closed with no
 * choice yields null, which the validating methods pass through.
 */
package mentor.utilities.cliente;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.cliente.exceptions.ClienteImaVencidoException;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class ClienteUtilities {

    /**
     * The active client with this identifier; a null identifier opens the finder (null when it is
     * closed with no choice).
     */
    public static Cliente findCliente(Long identificador) throws ExceptionService, ClienteNotFoundException, ClienteNotActiveException {
        Cliente cliente;
        // A finder closed without a choice returns null here, before the not-found and inactive
        // checks run.
        if (identificador == null) {
            cliente = (Cliente) FinderFrame.findOne(DAOFactory.getInstance().getDAOCliente());
            if (cliente == null) {
                return null;
            }
        } else {
            cliente = (Cliente) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOCliente(), identificador);
        }
        if (cliente == null) {
            throw new ClienteNotFoundException("Cliente inexistente!");
        }
        // Only ativo equal to 0 counts as inactive; a null flag is accepted.
        if (cliente.getAtivo() != null && cliente.getAtivo() == 0) {
            throw new ClienteNotActiveException("Cliente inativo!");
        }
        return cliente;
    }

    /**
     * The client's billing unit with this identifier; a null identifier opens the finder (null
     * when it is closed with no choice).
     */
    public static UnidadeFatCliente findUnidadeFatCliente(Long identificador) throws ExceptionService, ClienteNotFoundException {
        if (identificador == null) {
            return (UnidadeFatCliente) FinderFrame.findOne(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        }
        UnidadeFatCliente unidade = (UnidadeFatCliente) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOUnidadeFatCliente(), identificador);
        // A missing billing unit reuses the client not-found exception, with a message of its own.
        if (unidade == null) {
            throw new ClienteNotFoundException("Unidade de faturamento do cliente inexistente!");
        }
        return unidade;
    }

    /**
     * The client's billing unit whose person has this CNPJ.
     */
    public static UnidadeFatCliente findUnidadeFatCliente(String cnpj) throws ExceptionService, ClienteNotFoundException {
        Map<String, Object> params = new HashMap<>();
        params.put("cnpj", cnpj);
        // Several units may share the CNPJ; ordering by identifier makes the lowest one the
        // answer. A null CNPJ is bound as null, which the equality never matches, so it ends in
        // the exception.
        List list = DAOFactory.getInstance().getDAOUnidadeFatCliente().executeHQL(params,
                "from UnidadeFatCliente u where u.pessoa.complemento.cnpj = :cnpj order by u.identificador");
        if (list.isEmpty()) {
            throw new ClienteNotFoundException("Unidade de faturamento do cliente inexistente! CNPJ: " + cnpj);
        }
        return (UnidadeFatCliente) list.get(0);
    }

    /**
     * As findUnidadeFatCliente(Long), refusing a billing unit whose client is inactive.
     */
    public static UnidadeFatCliente findUnidadeFatClienteValidada(Long identificador) throws ExceptionService, ClienteNotFoundException, ClienteNotActiveException, ClienteImaVencidoException {
        // A null unit, from an empty finder, and a unit with no client both pass unchecked.
        UnidadeFatCliente unidade = findUnidadeFatCliente(identificador);
        if (unidade != null && unidade.getCliente() != null && unidade.getCliente().getAtivo() != null && unidade.getCliente().getAtivo() == 0) {
            throw new ClienteNotActiveException("Cliente inativo!");
        }
        return unidade;
    }

    /**
     * Refuses an inactive client.
     */
    public static void validarClienteInativo(Cliente cliente) throws ClienteNotActiveException {
        // A null client, or one with a null flag, passes.
        if (cliente != null && cliente.getAtivo() != null && cliente.getAtivo() == 0) {
            throw new ClienteNotActiveException("Cliente inativo!");
        }
    }

    /**
     * Refuses a client whose IMA registration expired before today.
     */
    public static void validarIMA(Cliente cliente) throws ClienteImaVencidoException {
        // The validity date is compared with today without its time, so a validity of today at
        // midnight still passes; only an earlier date fails.
        if (cliente != null && cliente.getDataValidadeIma() != null && cliente.getDataValidadeIma().before(ToolDate.dataSemHora(new Date()))) {
            throw new ClienteImaVencidoException("O código do IMA do cliente expirou.");
        }
    }
}
