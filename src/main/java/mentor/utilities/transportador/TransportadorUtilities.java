/*
 * Looks up carriers, redispatch carriers, transport billing units and vehicles for the user
 * interface. Each lookup has two paths: with no key it opens a FinderFrame chooser, and with a key
 * it searches directly by that key. The result is then checked for existence and active state. An
 * ExceptionService raised inside any method is logged and rethrown with a new, more general
 * message, so callers see that message rather than the first one. Not-found and inactive cases use
 * their own exception types where declared, though findUnidadeFatTransportador signals an inactive
 * unit with ExceptionService.
 */
package mentor.utilities.transportador;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.TransportadorRedespacho;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.transportador.exceptions.TransportadorNotActiveException;
import mentor.utilities.transportador.exceptions.TransportadorNotFoundException;
import mentor.utilities.transportador.exceptions.VeiculoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.dao.impl.DAOTransportador;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

public class TransportadorUtilities {

    private static final TLogger logger = TLogger.get(TransportadorUtilities.class);

    /**
     * With a null identifier the user picks from the finder, and closing it gives null. With an
     * identifier, a missing carrier throws TransportadorNotFoundException. In both paths a carrier
     * whose person has ativo 0 throws TransportadorNotActiveException.
     */
    public static Transportador findTransportador(Long identificadorTransportador) throws TransportadorNotFoundException, ExceptionService, TransportadorNotActiveException {
        Transportador transportador = null;
        boolean showMessage = false;

        try {
            if (identificadorTransportador == null) {
                DAOTransportador daoTransportador = DAOFactory.getInstance().getDAOTransportador();
                // Both branches filter on the carrier's own ativo flag being SIM, and the check
                // further down also tests the linked person's ativo flag.
                transportador = (Transportador) FinderFrame.findOne(daoTransportador, ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
            } else {
                showMessage = true;
                DAOTransportador daoTransportador = DAOFactory.getInstance().getDAOTransportador();
                transportador = (Transportador) Service.simpleFindByPrimaryKey(daoTransportador, identificadorTransportador, null, ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
            }
            // A finder closed without a choice returns null here; a lookup by identifier that
            // finds nothing throws the not-found exception below.
            if (transportador == null && !showMessage) {
                return null;
            }

            if (transportador == null && showMessage) {
                throw new TransportadorNotFoundException("Transportador inexistente!");
            } else if (transportador.getPessoa().getAtivo().equals((short) 0)) {
                throw new TransportadorNotActiveException("Transportador não Ativo!");
            } else {
                return transportador;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o transportador!");
        }
    }

    /**
     * Follows the same two-path scheme as findTransportador, but neither path filters on ativo.
     * The active check runs on the redispatch record itself, and only when a record was found.
     */
    public static TransportadorRedespacho findTransportadorRedespacho(Long identificadorTransportador) throws TransportadorNotFoundException, ExceptionService, TransportadorNotActiveException {
        TransportadorRedespacho transportador = null;
        boolean showMessage = false;

        try {
            if (identificadorTransportador == null) {
                transportador = (TransportadorRedespacho) FinderFrame.findOne(DAOFactory.getInstance().getTransportadorRedespachoDAO());
            } else {
                showMessage = true;
                transportador = (TransportadorRedespacho) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getTransportadorRedespachoDAO(), identificadorTransportador);
            }
            if (transportador == null && showMessage) {
                throw new TransportadorNotFoundException("Transportador inexistente!");
            } else if (transportador != null && transportador.getAtivo().equals((short) 0)) {
                // A null record from the finder falls through to the else branch and is returned
                // as null.
                throw new TransportadorNotActiveException("Transportador Redespacho inativo!");
            } else {
                return transportador;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o transportador!");
        }
    }

    /**
     * A null identifier opens the finder on all billing units. Otherwise the lookup goes through
     * the carrier's person identifier, not the unit's own key, and may prompt the user to choose.
     */
    public static UnidadeFatTransporte findUnidadeFatTransportador(Long identificador) throws ExceptionService {
        UnidadeFatTransporte unidadeFatTransportador = null;
        try {
            if (identificador == null) {
                unidadeFatTransportador = (UnidadeFatTransporte) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte());
            } else {
                unidadeFatTransportador = getUnidadeFatTransporte(identificador);
            }
            // Null is returned as is, and an active unit (ativo 1) is returned. A unit with a null
            // or other ativo value throws, and since that is an ExceptionService the catch below
            // logs it and replaces its message.
            if (unidadeFatTransportador == null
                    || (unidadeFatTransportador.getAtivo() != null && unidadeFatTransportador.getAtivo().shortValue() == 1)) {
                return unidadeFatTransportador;
            } else {
                throw new ExceptionService("Unidade federativa inativa!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar Pessoa Transporte!");
        }
    }

    /**
     * Searches active units (ativo 1) whose pessoaTransporte has the given identifier.
     */
    private static UnidadeFatTransporte getUnidadeFatTransporte(Long identificador) throws ExceptionService {
        try {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte().getVOClass());
            bc.and().equal("pessoaTransporte.identificador", identificador);
            bc.and().equal("ativo", (short) 1);

            List unidades = Service.executeSearch(bc);
            // No match gives null and one match is returned directly. With two or more, the user
            // chooses from a dialog listing them, shown with empty title and message strings.
            if (unidades == null || unidades.isEmpty()) {
                return null;
            } else if (unidades.size() == 1) {
                return (UnidadeFatTransporte) unidades.get(0);
            } else {
                return (UnidadeFatTransporte) DialogsHelper.showInputDialog("", "", unidades.toArray());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as Unidades de Faturamento do Transportador.");
        }
    }

    /**
     * A null id opens the vehicle finder without an active filter, while a non-null id searches by
     * primary key. Either way a null result throws VeiculoNotFoundException instead of returning
     * null.
     */
    public static Veiculo findVeiculo(Long id) throws VeiculoNotFoundException, ExceptionService {
        Veiculo veiculo = null;
        try {
            if (id == null) {
                veiculo = (Veiculo) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOVeiculo());
            } else {
                veiculo = (Veiculo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOVeiculo(), id);
            }
            if (veiculo == null) {
                throw new VeiculoNotFoundException("Veiculo nao encontrado!");
            } else {
                return veiculo;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            // The rethrown ExceptionService carries no message; the cause is only in the log.
            throw new ExceptionService();
        }
    }

    /**
     * A null or empty plate opens the finder limited to active vehicles, and a null outcome on
     * either path throws VeiculoNotFoundException.
     */
    public static Veiculo findVeiculoPorPlaca(String placa) throws VeiculoNotFoundException, ExceptionService {
        Veiculo veiculo = null;
        try {
            if (placa == null || placa.isEmpty()) {
                veiculo = (Veiculo) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOVeiculo(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1)));
            } else {
                CoreRequestContext cq = new CoreRequestContext();
                // The plate is upper-cased before the buscarVeiculoPorPlaca service runs, so
                // "abc1d23" is searched as "ABC1D23".
                cq.setAttribute("veiculoPlaca", placa.toUpperCase());
                veiculo = (Veiculo) ServiceFactory.getServiceVeiculo().execute(cq, "buscarVeiculoPorPlaca");
            }
            if (veiculo == null) {
                throw new VeiculoNotFoundException("Veiculo nao encontrado!");
            } else {
                return veiculo;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService();
        }
    }
}
