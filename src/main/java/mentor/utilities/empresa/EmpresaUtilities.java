package mentor.utilities.empresa;

import com.touchcomp.basementor.model.vo.Empresa;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

public class EmpresaUtilities {

    /**
     * The company of that identifier; a null identifier opens the finder (null when nothing is
     * picked).
     */
    public static Empresa findEmpresa(Long identificador) throws ExceptionService, EmpresaNotFoundException {
        if (identificador == null) {
            return (Empresa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOEmpresa());
        }
        Empresa empresa;
        try {
            empresa = (Empresa) CoreDAOFactory.getInstance().getDAOEmpresa().findByPrimaryKey(identificador);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        if (empresa == null) {
            throw new EmpresaNotFoundException("Empresa inexistente: " + identificador + ".");
        }
        return empresa;
    }

    /**
     * Checks, as an accounting screen opens, that the logged company has its accounting company
     * and its group the accounting options.
     */
    public static void afterShow() throws FrameDependenceException {
        try {
            StaticObjects.getEmpresaContabil();
        } catch (RuntimeException ex) {
            throw new FrameDependenceException(ex.getMessage());
        }
        if (StaticObjects.getOpcoesContabeis() == null) {
            throw new FrameDependenceException("Primeiro, cadastre as Opções Contábeis.");
        }
    }
}
