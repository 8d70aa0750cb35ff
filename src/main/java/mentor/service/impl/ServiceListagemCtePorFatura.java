/*
 * Builds the CT-e invoice printout from one HQL query over receivable titles joined to their CT-e
 * invoice, the CT-e, its tax values and cities, the service taker and the company, giving one map
 * per CT-e. filtro appends each enabled between-filter to the HQL and puts its bounds in a shared
 * map, which is bound only after createQuery. The list and report parameters then go to the
 * precompiled INDIVIDUAL_FATURA_CTE.jasper.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Nodo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;

/**
 * The CT-e of the CT-e invoices, one row a CT-e with the invoice's title: the invoice printout.
 */
public class ServiceListagemCtePorFatura extends Service {

    /**
     * Each FILTRAR_X (1 = on) limits the titles to X_INICIAL..X_FINAL: DATA_EMISSAO,
     * DATA_VENCIMENTO, FATURA_CTE, TITULO, TOMADOR_SERVICO (the title's person),
     * CIDADE_TOMADOR_SERVICO and EMPRESA. QUEBRAR_EMPRESA and FECHO go to the report, NODO names
     * it, PARAMETROS are its other parameters.
     */
    public JasperPrint gerarListagemCtePorFatura(CoreRequestContext request) throws ExceptionService {
        // select new map makes each row a Map keyed by the aliases. The left joins keep CT-es
        // without tax values, cities or a taker address, with nulls under those keys, while the
        // inner joins drop titles lacking a person or a company.
        StringBuilder hql = new StringBuilder("select new map(f.identificador as idFatura, t.identificador as idTitulo,"
                + " t.dataEmissao as dataEmissao, t.dataVencimento as dataVencimento, t.valor as valorTitulo,"
                + " p.nome as tomador, cid.descricao as cidadeTomador, e.identificador as idEmpresa, pe.nome as empresa,"
                + " f.vlrFatura as valorFatura, c.numero as numeroCte, c.serie as serieCte, c.dataEmissao as dataEmissaoCte,"
                + " ci.descricao as cidadeInicio, cf.descricao as cidadeFim, v.vrPrestacao as valorPrestacao, v.vrReceber as valorReceber)"
                + " from Titulo t join t.faturaCte f join f.cte c left join c.cteVlrImpostos v"
                + " left join c.cidadeInicio ci left join c.cidadeFim cf"
                + " join t.pessoa p left join p.endereco en left join en.cidade cid join t.empresa e join e.pessoa pe"
                + " where t.pagRec = :receber");
        Map<String, Object> valores = new HashMap<>();
        // The boolean true marks the two date filters, whose bounds go through DateUtil before
        // binding; the other five compare identifiers as given.
        filtro(request, hql, valores, "DATA_EMISSAO", "t.dataEmissao", true);
        filtro(request, hql, valores, "DATA_VENCIMENTO", "t.dataVencimento", true);
        filtro(request, hql, valores, "FATURA_CTE", "f.identificador", false);
        filtro(request, hql, valores, "TITULO", "t.identificador", false);
        filtro(request, hql, valores, "TOMADOR_SERVICO", "p.identificador", false);
        filtro(request, hql, valores, "CIDADE_TOMADOR_SERVICO", "cid.identificador", false);
        filtro(request, hql, valores, "EMPRESA", "e.identificador", false);
        // Sorting by company first keeps each company's rows together, then invoice, title and
        // CT-e number.
        hql.append(" order by e.identificador, f.identificador, t.identificador, c.numero");

        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        // Only titles whose pagRec is 1 are read; the value is bound as a short.
        q.setParameter("receber", (short) 1);
        for (Map.Entry<String, Object> v : valores.entrySet()) {
            q.setParameter(v.getKey(), v.getValue());
        }
        List dados = q.list();

        Map parametros = (Map) request.getAttribute("PARAMETROS");
        // The request's map is copied, so the keys put below never change the caller's map.
        HashMap params = parametros != null ? new HashMap(parametros) : new HashMap();
        Nodo nodo = (Nodo) request.getAttribute("NODO");
        // The NODO's description names the report; without a NODO the fixed title is used.
        params.put("NOME_RELATORIO", nodo != null ? nodo.getDescricao() : "Faturas de CT-e");
        params.put("QUEBRAR_EMPRESA", request.getAttribute("QUEBRAR_EMPRESA"));
        params.put("FECHO", request.getAttribute("FECHO"));
        try {
            // A JRException from the fill is rethrown as ExceptionService with the original as its
            // cause.
            return RelatorioService.getJasperPrintDataSource(CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_FATURA_CTE.jasper",
                    params, dados, RelatorioService.PADRAO);
        } catch (JRException ex) {
            throw new ExceptionService("Erro ao gerar a listagem de CT-e por fatura.", ex);
        }
    }

    private void filtro(CoreRequestContext request, StringBuilder hql, Map<String, Object> valores, String nome, String campo, boolean data) {
        // The flag is cast to Short, so another Number type would throw ClassCastException; null
        // or any value other than 1 leaves the filter out.
        Short filtrar = (Short) request.getAttribute("FILTRAR_" + nome);
        if (filtrar == null || filtrar != 1) {
            return;
        }
        Object inicial = request.getAttribute(nome + "_INICIAL");
        Object fim = request.getAttribute(nome + "_FINAL");
        if (data) {
            inicial = DateUtil.lowDateTime((Date) inicial);
            fim = DateUtil.highDateTime((Date) fim);
        }
        // The parameter names come from the filter name: DATA_EMISSAO gives dataemissaoInicial and
        // dataemissaoFinal, so no two filters clash.
        String p = nome.toLowerCase().replace("_", "");
        // between includes both ends, so a title equal to either bound is listed.
        hql.append(" and ").append(campo).append(" between :").append(p).append("Inicial and :").append(p).append("Final");
        valores.put(p + "Inicial", inicial);
        valores.put(p + "Final", fim);
    }
}
