/*
 * Exposes the logged-in company, user and user group held by StaticObjects through
 * InterfaceCurrentInfoProvider as a Spring component, so code that depends on the interface gets
 * these values without reading StaticObjects itself.
 */
package mentor.auxmain.springcomponents;

import com.touchcomp.basementor.model.interfaces.InterfaceCurrentInfoProvider;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.Usuario;

import mentor.service.StaticObjects;

import org.springframework.stereotype.Component;

@Component
public class CurrentInfoProvider implements InterfaceCurrentInfoProvider {

    @Override
    public Empresa getCurrentEmpresa() {
        return StaticObjects.getLogedEmpresa();
    }

    @Override
    public Usuario getCurrentUsuario() {
        return StaticObjects.getUsuario();
    }

    @Override
    public Grupo getCurrentGrupo() {
        return StaticObjects.getGrupoUsuario();
    }
}
