/*
 * Looks up suppliers (Fornecedor) and their billing units (UnidadeFatFornecedor), either by a
 * given identifier or, when none is given, through a FinderFrame search in which the user picks a
 * record. Lookups by identifier filter on the active flag and throw FornecedorNotFoundException
 * when nothing matches, while the finder path may return null. ExceptionService failures from the
 * service layer are logged and rethrown as a new ExceptionService with a fixed message.
 * findFornecedor and findUnidadeFatFornecedor also reject an inactive supplier with
 * FornecedorNotActiveException.
 */
package mentor.utilities.fornecedor;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Arrays;
import java.util.List;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;

public class FornecedorUtilities {

    private static final TLogger logger = TLogger.get(FornecedorUtilities.class);

    /**
     * Does the same lookup as findFornecedorSemValidar and then runs the activity check. A null
     * result from the finder path passes the check and is returned as null.
     */
    public static Fornecedor findFornecedor(Long identificador) throws FornecedorNotFoundException, ExceptionService, FornecedorNotActiveException {
        Fornecedor f = FornecedorUtilities.findFornecedorInternal(identificador);
        FornecedorUtilities.validarFornecedor(f);
        return f;
    }

    public static Fornecedor findFornecedorSemValidar(Long identificador) throws FornecedorNotFoundException, ExceptionService {
        Fornecedor f = FornecedorUtilities.findFornecedorInternal(identificador);
        return f;
    }

    /**
     * Rejects only a supplier whose person has an ativo flag equal to 0. A null supplier and any
     * other flag value pass.
     */
    private static void validarFornecedor(Fornecedor fornecedor) throws FornecedorNotActiveException {
        if ((fornecedor != null) && (ToolMethods.isEquals(fornecedor.getPessoa().getAtivo(), (short) 0))) {
            throw new FornecedorNotActiveException("Fornecedor não Ativo!");
        }
    }

    /**
     * With a null identifier, the user searches in FinderFrame among records whose ativo equals
     * the SIM value, and cancelling yields null with no error. With an identifier, the primary-key
     * lookup uses the same filter, so an unknown id and an inactive id both end in
     * FornecedorNotFoundException.
     */
    public static Fornecedor findFornecedorInternal(Long identificadorFornecedor) throws FornecedorNotFoundException, ExceptionService {
        Fornecedor fornecedor = null;
        // Set only on the identifier path, so the not-found error is raised only when a specific
        // id was asked for.
        boolean showMsg = false;
        try {
            if (identificadorFornecedor == null) {
                fornecedor = (Fornecedor) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOFornecedor(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));
            } else {
                showMsg = true;
                fornecedor = (Fornecedor) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOFornecedor(), identificadorFornecedor, null, Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));
            }
            if ((fornecedor == null) && (showMsg)) {
                throw new FornecedorNotFoundException("Fornecedor inexistente!");
            }
            return fornecedor;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o fornecedor!");
        }
    }

    public static UnidadeFatFornecedor filtrarUnidadesFaturamento(List unidades) {
        return EscolherUnidadeFatFornFrame.showUnidadeFatFornecedor(unidades);
    }

    /**
     * Searches billing units whose supplier id matches and whose person has ativo = 1. If none is
     * found, it throws not found. If exactly one is found, it is returned directly. If two or more
     * are found, they go to filtrarUnidadesFaturamento and the result of that dialog is returned.
     */
    private static UnidadeFatFornecedor getUnidadeFatFornecedor(Long identificador) throws ExceptionService, FornecedorNotFoundException {
        try {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOUnidadeFatFornecedor().getVOClass());
            bc.and().equal("fornecedor.identificador", identificador);
            bc.and().equal("pessoa.ativo", (short) 1);
            List unidades = Service.executeSearch(bc);
            if (unidades.isEmpty()) {
                throw new FornecedorNotFoundException("Fornecedor inexistente!");
            }
            if (unidades.size() == 1) {
                return (UnidadeFatFornecedor) unidades.get(0);
            } else {
                return filtrarUnidadesFaturamento(unidades);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as Unidades de Faturamento do cliente.");
        }
    }

    /**
     * With a null identifier, the finder runs with no active filter. On the identifier path,
     * getUnidadeFatFornecedor has already filtered on the person's flag. In both cases the check
     * below rejects a unit whose own supplier has ativo equal to 0.
     */
    public static UnidadeFatFornecedor findUnidadeFatFornecedor(Long identificador) throws FornecedorNotFoundException, ExceptionService, FornecedorNotActiveException {
        UnidadeFatFornecedor unidadeFatFornecedor = null;
        try {
            if (identificador == null) {
                unidadeFatFornecedor = (UnidadeFatFornecedor) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOUnidadeFatFornecedor());
            } else {
                unidadeFatFornecedor = getUnidadeFatFornecedor(identificador);
            }
            if ((unidadeFatFornecedor != null) && (ToolMethods.isEquals(unidadeFatFornecedor.getFornecedor().getAtivo(), (short) 0))) {
        throw new FornecedorNotActiveException("Fornecedor inativo.");
    }
            return unidadeFatFornecedor;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Fornecedor!");
        }
    }
}
