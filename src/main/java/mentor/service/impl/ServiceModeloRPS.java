/*
 * Two read-only queries over RPS models, each taking its inputs from request attributes and
 * running HQL on the session from CoreBdUtil. One lists the distinct services used by the RPS of a
 * model. The other picks active models that are linked both to a city and to a company, matching
 * either the taker's registration type or the all-takers type.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoInscMunicipalModeloRPS;
import com.touchcomp.basementor.model.vo.ModeloRPS;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The RPS models.
 */
public class ServiceModeloRPS extends Service {

    /**
     * The services of the RPS issued with the model "modeloRPS".
     */
    public List findServicosRpsFromModeloRPS(CoreRequestContext request) {
        ModeloRPS modelo = (ModeloRPS) request.getAttribute("modeloRPS");
        // The distinct keeps one row per service, even when many RPS of the same model carry it.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct s from Rps r join r.servicoRPS s where r.modeloRps = :modelo")
                .setParameter("modelo", modelo)
                .list();
    }

    /**
     * The active RPS models of the company "empresa" and the city "cidade" for the taker's municipal
     * registration ("tipoInscricao": 1 registered, 0 not), and those for every taker.
     */
    public List findModelosRPSAtivos(CoreRequestContext request) {
        Short inscrito = (Short) request.getAttribute("tipoInscricao");
        // A null, or any value other than 1, falls to the not-registered type; for example, 2 is
        // treated as not registered.
        short tipo = inscrito != null && inscrito == 1
                ? EnumConstTipoInscMunicipalModeloRPS.INSC_MUNICIPAL_INSCRITO.getValue()
                : EnumConstTipoInscMunicipalModeloRPS.INSC_MUNICIPAL_NAO_INSCRITO.getValue();
        // The in list pairs the chosen type with the all-takers type, so a model set for every
        // taker is found in both cases. The exists subqueries require a link to both the city and
        // the company, and they give no duplicate model rows when a link is repeated.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ModeloRPS m where m.ativo = 1 and m.tipoInscMunicipal in (:tipo, :todos)"
                        + " and exists (select c from ModeloRpsCidade c where c.modeloRps = m and c.cidade = :cidade)"
                        + " and exists (select e from ModeloRpsEmpresa e where e.modeloRps = m and e.empresa = :empresa)"
                        + " order by m.identificador")
                .setParameter("tipo", tipo)
                .setParameter("todos", EnumConstTipoInscMunicipalModeloRPS.INSC_MUNICIPAL_TODOS.getValue())
                .setParameter("cidade", request.getAttribute("cidade"))
                .setParameter("empresa", request.getAttribute("empresa"))
                .list();
    }
}
