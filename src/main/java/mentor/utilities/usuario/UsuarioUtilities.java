package mentor.utilities.usuario;

import com.touchcomp.basementor.model.vo.Usuario;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class UsuarioUtilities {

    /**
     * The user with this identifier; a null identifier opens the finder (null when nothing is
     * picked). A user that is missing or inactive is refused.
     */
    public static Usuario findUsuario(Long identificador) throws ExceptionService, ExceptionNotFound, ExceptionNotActive {
        Usuario usuario;
        if (identificador == null) {
            usuario = (Usuario) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOUsuario());
            if (usuario == null) {
                return null;
            }
        } else {
            usuario = (Usuario) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOUsuario(), identificador);
            if (usuario == null) {
                throw new ExceptionNotFound("Usuário inexistente!");
            }
        }
        if (usuario.getAtivo() != null && usuario.getAtivo().equals((short) 0)) {
            throw new ExceptionNotActive("Usuário inativo!");
        }
        return usuario;
    }
}
