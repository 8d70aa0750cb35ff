package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.ordemcompra.EnumConstOrdemCompraStatus;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The purchase needs.
 */
public class ServiceNecessidadeCompra extends Service {

    /**
     * The quantity of "gradeCor" still to be received on the open purchase orders of "empresa":
     * ordered less received.
     */
    public Double findSaldoCompraAbertoGradeCor(CoreRequestContext request) {
        GradeCor gradeCor = (GradeCor) request.getAttribute("gradeCor");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        String abertas = " g.gradeCor = :gradeCor and g.itemOrdemCompra.ordemCompra.empresa = :empresa"
                + " and g.itemOrdemCompra.ordemCompra.statusOrdemCompra.status = :aberto";
        Number comprado = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select coalesce(sum(g.quantidade), 0.0) from GradeItemOrdemCompra g where" + abertas)
                .setParameter("gradeCor", gradeCor)
                .setParameter("empresa", empresa)
                .setParameter("aberto", EnumConstOrdemCompraStatus.ABERTO.getValue())
                .uniqueResult();
        Number recebido = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select coalesce(sum(r.quantidade), 0.0) from GradeItemRecepcaoMercadorias r join r.gradeItemOrdemCompra g where" + abertas)
                .setParameter("gradeCor", gradeCor)
                .setParameter("empresa", empresa)
                .setParameter("aberto", EnumConstOrdemCompraStatus.ABERTO.getValue())
                .uniqueResult();
        return Math.max(0.0, comprado.doubleValue() - recebido.doubleValue());
    }
}
