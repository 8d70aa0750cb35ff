package mentorcore.service.impl.titulo;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceTitulo extends CoreService {

    public static final String FIND_CARTEIRA_TITULO_BY_COLABORADOR = "findCarteiraTituloByColaborador";

    public static final String FIND_LIBERACAO_TITULO_POR_TITULO = "findLiberacaoTituloPorTitulo";

    /**
     * The releases (LiberacaoTitulos) that hold the title of the attribute "titulo".
     */
    public List findLiberacaoTituloPorTitulo(CoreRequestContext request) {
        Titulo titulo = (Titulo) request.getAttribute("titulo");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct i.liberacaoTitulo from ItemLiberacaoTitulo i where i.titulo = :titulo order by i.liberacaoTitulo.identificador")
                .setParameter("titulo", titulo)
                .list();
    }
}
