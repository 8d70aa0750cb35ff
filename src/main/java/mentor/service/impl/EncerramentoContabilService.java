package mentor.service.impl;

import com.touchcomp.basementor.model.vo.BloqueioContabil;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;

import java.util.List;

import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class EncerramentoContabilService extends Service {

    /**
     * The accounting closings of the company group ("grupoEmpresa") that end within the period
     * ("dataInicial" to "dataFinal"), by date.
     */
    public List findEncerramentosPorDataAndGrupoEmpresa(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from EncerramentoContabil e where e.grupoEmpresa = :grupoEmpresa"
                        + " and e.dataFinal between :dataInicial and :dataFinal order by e.dataFinal")
                .setParameter("grupoEmpresa", request.getAttribute("grupoEmpresa"))
                .setParameter("dataInicial", request.getAttribute("dataInicial"))
                .setParameter("dataFinal", request.getAttribute("dataFinal"))
                .list();
    }

    /**
     * Reverses the closing of the year "ano" made the old way: the closings of that year of the
     * block's company group go, with their balances, and the year's block "bloqueio" is lifted.
     */
    public Object estornarEncerramentoContAntigo(CoreRequestContext request) throws ExceptionService {
        BloqueioContabil bloqueio = (BloqueioContabil) request.getAttribute("bloqueio");
        Long ano = (Long) request.getAttribute("ano");
        List encerramentos = CoreBdUtil.getInstance().getSession()
                .createQuery("select e from EncerramentoContabil e left join e.empresa emp where e.ano = :ano"
                        + " and (e.grupoEmpresa = :grupoEmpresa or emp.grupoEmpresa = :grupoEmpresa)")
                .setParameter("ano", ano)
                .setParameter("grupoEmpresa", bloqueio.getGrupoEmpresa())
                .list();
        for (Object e : encerramentos) {
            simpleDelete(new CoreBaseDAO(EncerramentoContabil.class), e);
        }
        simpleDelete(new CoreBaseDAO(BloqueioContabil.class), bloqueio);
        return encerramentos.size();
    }
}
