package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The maintenance service orders of the assets (equipments).
 */
public class ServiceOrdemServico extends Service {

    /**
     * The orders of the company "empresa" for the asset of identifier "ativo": the closed ones
     * when "isFechada" is true, else the open ones (not closed yet).
     */
    public List findOrdemServicoPorAtivo(CoreRequestContext request) {
        boolean fechada = Boolean.TRUE.equals(request.getAttribute("isFechada"));
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from OrdemServico o where o.equipamento.identificador = :ativo and o.empresa = :empresa"
                        + " and o.fechamentoOrdemServico is " + (fechada ? "not null" : "null") + " order by o.identificador")
                .setParameter("ativo", request.getAttribute("ativo"))
                .setParameter("empresa", request.getAttribute("empresa"))
                .list();
    }

    /**
     * Saves the order "ordemServico" and returns it.
     */
    public Object saveOrdemServico(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession().merge(request.getAttribute("ordemServico"));
    }
}
