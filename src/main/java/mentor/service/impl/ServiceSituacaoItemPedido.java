package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The situations of the counter-sale order items.
 */
public class ServiceSituacaoItemPedido extends Service {

    /**
     * The item situations that the user group "grupo" may set.
     */
    public List getSituacoesItemPedPorGrupo(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct s from SituacaoItemPedido s join s.grupos g where g = :grupo order by s.identificador")
                .setParameter("grupo", request.getAttribute("grupo"))
                .list();
    }
}
