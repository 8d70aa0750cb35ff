package mentor.service.impl.apuracaoicms;

import com.touchcomp.basementor.model.vo.ApuracaoICMS;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.query.Query;

/**
 * The monthly ICMS assessment of the logged company: checks of its period and the debits and
 * credits of the tax books.
 */
public class ApuracaoIcmsService extends CoreService {

    /**
     * True when no other assessment of the same type (and state) falls in the period.
     */
    public Boolean validarApuracaoData(CoreRequestContext request) {
        Long identificador = (Long) request.getAttribute("identificador");
        List<ApuracaoICMS> apuracoes = findApuracoes((Date) request.getAttribute("dataInicial"), (Date) request.getAttribute("dataFinal"),
                (Short) request.getAttribute("tipoApuracao"), (UnidadeFederativa) request.getAttribute("uf"));
        for (ApuracaoICMS a : apuracoes) {
            if (identificador == null || !identificador.equals(a.getIdentificador())) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }

    /**
     * True when the month before was assessed, or when the company has no assessment of this type
     * yet besides the one shown ("identificador"; its first one).
     */
    public Boolean validarApuracaoIntervaloData(CoreRequestContext request) {
        Short tipo = (Short) request.getAttribute("tipoApuracao");
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
        Long identificador = (Long) request.getAttribute("identificador");
        List<ApuracaoICMS> apuracoes = findApuracoes(null, null, tipo, uf);
        apuracoes.removeIf(a -> a.getIdentificador().equals(identificador));
        if (apuracoes.isEmpty()) {
            return Boolean.TRUE;
        }
        return findApuracaoMesAnterior((Date) request.getAttribute("dataInicial"), tipo, uf) != null;
    }

    /**
     * The ICMS of the period's exits (debits) and entries (credits) in the tax books, and the
     * credit balance of the month before. Adjustments and sub-assessments come from the screen.
     */
    public HashMap calcularDebCredIcms(CoreRequestContext request) {
        Date dataIn = (Date) request.getAttribute("dataIn");
        Date dataFim = (Date) request.getAttribute("dataFim");
        Short tipo = (Short) request.getAttribute("tpApuracao");
        HashMap h = new HashMap();
        h.put("totalDebitos", somarIcmsLivros(dataIn, dataFim, (short) 1));
        h.put("totalCreditos", somarIcmsLivros(dataIn, dataFim, (short) 0));
        ApuracaoICMS anterior = findApuracaoMesAnterior(dataIn, tipo, null);
        h.put("saldoCredAnt", anterior != null && anterior.getSaldoCredor() != null ? anterior.getSaldoCredor() : 0.0);
        h.put("valorAjusteCredito", 0.0);
        h.put("valorAjusteDebito", 0.0);
        h.put("valorDebEsp", 0.0);
        h.put("subApuracoes", new ArrayList());
        return h;
    }

    private Double somarIcmsLivros(Date dataIn, Date dataFim, Short entradaSaida) {
        Double valor = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(l.valorIcms) from LivroFiscal l where l.empresa = :empresa"
                        + " and l.dataLivro between :dataIn and :dataFim and l.entradaSaidaNaturezaOp = :entradaSaida"
                        + " and (l.cancelado is null or l.cancelado <> 1)")
                .setParameter("empresa", getEmpresa())
                .setParameter("dataIn", dataIn)
                .setParameter("dataFim", dataFim)
                .setParameter("entradaSaida", entradaSaida)
                .uniqueResult();
        return valor != null ? valor : 0.0;
    }

    private ApuracaoICMS findApuracaoMesAnterior(Date dataInicial, Short tipo, UnidadeFederativa uf) {
        Calendar c = Calendar.getInstance();
        c.setTime(dataInicial);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.DAY_OF_MONTH, -1);
        Date fim = c.getTime();
        c.set(Calendar.DAY_OF_MONTH, 1);
        List<ApuracaoICMS> apuracoes = findApuracoes(c.getTime(), fim, tipo, uf);
        return apuracoes.isEmpty() ? null : apuracoes.get(0);
    }

    private List<ApuracaoICMS> findApuracoes(Date dataInicial, Date dataFinal, Short tipo, UnidadeFederativa uf) {
        StringBuilder hql = new StringBuilder("from ApuracaoICMS a where a.empresa = :empresa and a.tipoApuracao = :tipo");
        if (dataInicial != null) {
            hql.append(" and a.anoMes between :dataInicial and :dataFinal");
        }
        if (uf != null) {
            hql.append(" and a.unidadeFederativa = :uf");
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString())
                .setParameter("empresa", getEmpresa())
                .setParameter("tipo", tipo);
        if (dataInicial != null) {
            q.setParameter("dataInicial", dataInicial).setParameter("dataFinal", dataFinal);
        }
        if (uf != null) {
            q.setParameter("uf", uf);
        }
        return q.list();
    }

    private Empresa getEmpresa() {
        return StaticObjects.getLogedEmpresa();
    }

    /**
     * The ICMS ST of the period for the state "uf": withheld on the exits to it, returned on the
     * sales returns from it, and the credit balance of the month before. Reimbursements, other
     * credits and adjustments come from the screen.
     */
    public HashMap calcularDebCredIcmsSt(CoreRequestContext request) {
        Date dataIn = (Date) request.getAttribute("dataIn");
        Date dataFim = (Date) request.getAttribute("dataFim");
        Short tipo = (Short) request.getAttribute("tpApuracao");
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
        HashMap h = new HashMap();
        h.put("valorRetencao", somarIcmsStLivros(dataIn, dataFim, (short) 1, uf, false));
        h.put("valorDevolucao", somarIcmsStLivros(dataIn, dataFim, (short) 0, uf, true));
        ApuracaoICMS anterior = findApuracaoMesAnterior(dataIn, tipo, uf);
        h.put("saldoCredorStAnt", anterior != null && anterior.getSaldoCredor() != null ? anterior.getSaldoCredor() : 0.0);
        h.put("valorRessarcimento", 0.0);
        h.put("valorOutrCredSt", 0.0);
        h.put("valorAjusteCredito", 0.0);
        h.put("valorAjusteDebito", 0.0);
        h.put("valorDebEsp", 0.0);
        return h;
    }

    private Double somarIcmsStLivros(Date dataIn, Date dataFim, Short entradaSaida, UnidadeFederativa uf, boolean devolucao) {
        Double valor = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(l.valorIcmsSt) from LivroFiscal l where l.empresa = :empresa"
                        + " and l.dataLivro between :dataIn and :dataFim and l.entradaSaidaNaturezaOp = :entradaSaida"
                        + " and l.uf = :uf and (l.cancelado is null or l.cancelado <> 1)"
                        + (devolucao ? " and l.cfop.cfopDevolucaoVenda = 1" : ""))
                .setParameter("empresa", getEmpresa())
                .setParameter("dataIn", dataIn)
                .setParameter("dataFim", dataFim)
                .setParameter("entradaSaida", entradaSaida)
                .setParameter("uf", uf)
                .uniqueResult();
        return valor != null ? valor : 0.0;
    }

    /**
     * The ICMS ST on freight of the period: the freight ST of the carriers' CT-e billed to the
     * logged company in freight duplicates, by their entry date ("valorFreteIcmsST").
     */
    public HashMap calcularFreteIcmsST(CoreRequestContext request) {
        Double valor = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(i.valorFreteST) from ItemDuplicataTransporte i where i.duplicataTransporte.empresa = :empresa"
                        + " and i.dataEntradaSaida between :dataIn and :dataFim")
                .setParameter("empresa", getEmpresa())
                .setParameter("dataIn", request.getAttribute("dataIn"))
                .setParameter("dataFim", request.getAttribute("dataFim"))
                .uniqueResult();
        HashMap h = new HashMap();
        h.put("valorFreteIcmsST", valor != null ? valor : 0.0);
        return h;
    }
}
