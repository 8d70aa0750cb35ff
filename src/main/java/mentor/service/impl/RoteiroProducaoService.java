package mentor.service.impl;

import com.touchcomp.basementor.model.vo.FaseProdutiva;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The production routes and their productive phases.
 */
public class RoteiroProducaoService extends Service {

    /**
     * Whether "faseProdutiva" is the first phase (lowest order number) of its route.
     */
    public Boolean isFirstFaseProdutiva(CoreRequestContext request) {
        FaseProdutiva fase = (FaseProdutiva) request.getAttribute("faseProdutiva");
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("select f.identificador from FaseProdutiva f where f.roteiroProducao = :roteiro"
                        + " order by f.numeroOrdem, f.identificador")
                .setParameter("roteiro", fase.getRoteiroProducao())
                .setMaxResults(1)
                .list();
        return !l.isEmpty() && l.get(0).equals(fase.getIdentificador());
    }
}
