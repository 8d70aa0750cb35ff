package mentor.service.impl;

import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServico;

import java.util.ArrayList;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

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

    /**
     * Saves each order of "ordensServico" with its closing (fechamento) and returns the saved
     * orders.
     */
    public List saveOrdensServicoComFechamento(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        List<OrdemServico> salvas = new ArrayList<>();
        for (OrdemServico os : (List<OrdemServico>) request.getAttribute("ordensServico")) {
            FechamentoOrdemServico f = os.getFechamentoOrdemServico();
            os.setFechamentoOrdemServico(null);
            os = (OrdemServico) s.merge(os);
            if (f != null) {
                f.setOrdemServico(os);
                os.setFechamentoOrdemServico((FechamentoOrdemServico) s.merge(f));
            }
            salvas.add(os);
        }
        return salvas;
    }
}
