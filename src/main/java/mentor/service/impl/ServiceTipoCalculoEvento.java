package mentor.service.impl;

import com.touchcomp.basementor.model.vo.EsocRubricaIrrf;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The calculation types of the payroll events.
 */
public class ServiceTipoCalculoEvento extends Service {

    /**
     * Gives the eSocial IRRF rubric "esoc" to the calculation types of "lista" and saves them;
     * returns a map with the saved types under "lista" and the replaced rubric under "esocAntigo".
     */
    public HashMap salvarRegistro(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        List<TipoCalculoEvento> lista = (List<TipoCalculoEvento>) request.getAttribute("lista");
        EsocRubricaIrrf esoc = (EsocRubricaIrrf) request.getAttribute("esoc");
        if (esoc == null) {
            throw new ExceptionService("Informe a nova rubrica de IRRF do eSocial.");
        }
        CoreBaseDAO dao = CoreDAOFactory.getInstance().getDAOTipoCalculoEvento();
        List salvos = new ArrayList();
        for (TipoCalculoEvento tp : lista) {
            tp.setEsocRubricaIrrf(esoc);
            salvos.add(dao.saveOrUpdate(tp));
        }
        HashMap ret = new HashMap();
        ret.put("lista", salvos);
        ret.put("esocAntigo", request.getAttribute("esocAntigo"));
        return ret;
    }
}
