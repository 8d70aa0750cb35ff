package mentor.utilities.cliente;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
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
        if (unidade == null) {
            throw new ClienteNotFoundException("Unidade de faturamento do cliente inexistente!");
        }
        return unidade;
    }
}
