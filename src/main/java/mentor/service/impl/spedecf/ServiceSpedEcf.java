package mentor.service.impl.spedecf;

import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaLivroCaixa;
import com.touchcomp.basementor.model.vo.SecfLivroCaixa;
import com.touchcomp.basementor.model.vo.SpedEcf;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * SPED ECF operations reached through CoreServiceFactory.getServiceSpedEcf().
 */
public class ServiceSpedEcf extends CoreService {

    /**
     * The cash book (register Q100): the entries of the period that move the accounts chosen for
     * the book, in date order. A debit to one of them is an inflow, a credit an outflow.
     */
    public List<SecfLivroCaixa> calcularLivroCaixaQ100(CoreRequestContext request) throws ExceptionService {
        SpedEcf spedEcf = (SpedEcf) request.getAttribute("spedEcf");
        List<PlanoConta> contas = new ArrayList<>();
        for (PlanoContaLivroCaixa p : spedEcf.getPlanoContaLivroCaixa()) {
            contas.add(p.getPlanoConta());
        }
        if (contas.isEmpty()) {
            throw new ExceptionService("Primeiro, informe as contas do Livro Caixa.");
        }
        boolean trimestral = spedEcf.getTipoApuracao() != null && spedEcf.getTipoApuracao() == 1;
        Date dataInicial = trimestral ? spedEcf.getDataInicial1() : spedEcf.getDataInicial();
        Date dataFinal = trimestral ? spedEcf.getDataFinal4() : spedEcf.getDataFinal();
        if (dataInicial == null || dataFinal == null) {
            throw new ExceptionService("Primeiro, informe a Data Inicial e Data Final do arquivo.");
        }
        Calendar c = Calendar.getInstance();
        c.setTime(dataFinal);
        c.add(Calendar.DAY_OF_MONTH, 1);

        Query q = CoreBdUtil.getInstance().getSession().createQuery("from Lancamento l"
                + " where l.grupoEmpresa = :grupoEmpresa and l.dataLancamento >= :dataInicial and l.dataLancamento < :dataFinal"
                + " and (l.planoContaDeb in (:contas) or l.planoContaCred in (:contas))"
                + " order by l.dataLancamento, l.identificador");
        q.setParameter("grupoEmpresa", spedEcf.getEmpresa().getGrupoEmpresa());
        q.setParameter("dataInicial", dataInicial);
        q.setParameter("dataFinal", c.getTime());
        q.setParameterList("contas", contas);
        List<Lancamento> lancamentos = q.list();

        List<SecfLivroCaixa> ret = new ArrayList<>();
        double saldo = 0.0;
        for (Lancamento l : lancamentos) {
            SecfLivroCaixa s = new SecfLivroCaixa();
            s.setIndice(ret.size() + 1);
            s.setManual((short) 0);
            s.setData(l.getDataLancamento());
            s.setNumeroDocumento(l.getNumeroLote() != null ? l.getNumeroLote().toString() : null);
            s.setHistorico(l.getHistorico());
            s.setValorEntrada(contas.contains(l.getPlanoContaDeb()) ? l.getValor() : 0.0);
            s.setValorSaida(contas.contains(l.getPlanoContaCred()) ? l.getValor() : 0.0);
            saldo = saldo + s.getValorEntrada() - s.getValorSaida();
            s.setSaldoFinal(saldo);
            s.setSpedEcf(spedEcf);
            ret.add(s);
        }
        return ret;
    }
}
