/*
 * Saves the GrupoApuracaoVlrContSistemas found under the request attribute "grupo" through the
 * core DAO's saveOrUpdate and returns the object that call gives back, so callers should keep the
 * returned instance rather than the one they sent.
 */
package mentor.service.impl.apuracaovalorescontsistemas;

import com.touchcomp.basementor.model.vo.GrupoApuracaoVlrContSistemas;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceApuracaoValoresContSistemas extends Service {

    /**
     * Holds the same text as the name of the method below.
     */
    public static final String SALVAR_APURACAO_GERAR_BOLETOS = "salvarApuracaoGerarBoletos";

    public Object salvarApuracaoGerarBoletos(CoreRequestContext cq) throws ExceptionDatabase, ExceptionGeracaoTitulos, ExceptionService {
        GrupoApuracaoVlrContSistemas g = (GrupoApuracaoVlrContSistemas) cq.getAttribute("grupo");
        g = (GrupoApuracaoVlrContSistemas) CoreDAOFactory.getInstance().getDAOGrupoApuracaoVlrContSistemas().saveOrUpdate(g);
        return g;
    }
}
