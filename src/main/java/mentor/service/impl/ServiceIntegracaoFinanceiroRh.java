package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.ColaboradorIntegracaoFinanceiro;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The financial integration of the payroll: what each collaborator is to be paid in a period.
 */
public class ServiceIntegracaoFinanceiroRh extends Service {

    /**
     * A row per payroll of the openings "aberturas" of companies of the group "grupoEmpresa":
     * its net salary as the projected value, with the collaborator's payable titles due in the
     * period from "periodoInicial" to "periodoFinal".
     */
    public List efetuarApuracaoFinanceiroRh(CoreRequestContext request) {
        Date inicio = (Date) request.getAttribute("periodoInicial");
        Date fim = (Date) request.getAttribute("periodoFinal");
        List ret = new ArrayList();
        for (Object o : (List) request.getAttribute("aberturas")) {
            AberturaPeriodo abertura = (AberturaPeriodo) o;
            List<MovimentoFolha> movimentos = CoreBdUtil.getInstance().getSession()
                    .createQuery("from MovimentoFolha m where m.aberturaPeriodo = :abertura and m.empresa.grupoEmpresa = :grupo"
                            + " order by m.colaborador.pessoa.nome")
                    .setParameter("abertura", abertura)
                    .setParameter("grupo", request.getAttribute("grupoEmpresa"))
                    .list();
            for (MovimentoFolha m : movimentos) {
                ColaboradorIntegracaoFinanceiro c = new ColaboradorIntegracaoFinanceiro();
                c.setMovimentoFolha(m);
                c.setValorProjetado(m.getVrSalarioLiquido() == null ? 0.0 : m.getVrSalarioLiquido());
                c.setTitulos(CoreBdUtil.getInstance().getSession()
                        .createQuery("from Titulo t where t.pessoa = :pessoa and t.pagRec = 0 and t.dataVencimento between :inicio and :fim")
                        .setParameter("pessoa", m.getColaborador().getPessoa())
                        .setParameter("inicio", inicio)
                        .setParameter("fim", fim)
                        .list());
                ret.add(c);
            }
        }
        return ret;
    }
}
