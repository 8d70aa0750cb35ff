/*
 * Builds income-statement data for a base year as a list of maps, one per collaborator, rather
 * than a printout. imprimirInformativoRendimento reads the company's payroll movements whose
 * period starts in that year, with optional collaborator, cost-centre and department filters and a
 * checked ordering. It groups them in a LinkedHashMap keyed by collaborator, so the order of first
 * appearance is kept. novoInforme creates each map with header data, zeroed totals and the year's
 * net 13th salary; somar adds INSS, IRRF and taxable income into it, and a final pass subtracts
 * the 13th-salary taxes.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;

/**
 * The listings of the RH.
 */
public class ServiceListagensRH extends Service {

    /**
     * The income statements (informe de rendimentos) of the base year "anoBase" of the company
     * "empresa": a row per collaborator with the taxable income, the official social security,
     * the withheld income tax and the 13th salary with its tax, from the payrolls of the year, as
     * "filtrarColaborador", "filtrarCentroCusto" and "filtrarDepartamento" say.
     */
    public List imprimirInformativoRendimento(CoreRequestContext request) {
        // anoBase must be present as a Number; it sets both the date range and the 13th-salary
        // year.
        int ano = ((Number) request.getAttribute("anoBase")).intValue();
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        boolean porColaborador = isFlag(request.getAttribute("filtrarColaborador"));
        boolean porCentroCusto = isFlag(request.getAttribute("filtrarCentroCusto"));
        boolean porDepartamento = isFlag(request.getAttribute("filtrarDepartamento"));
        // A movement counts when its period's start date falls between 1 January and 31 December
        // of the base year.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from MovimentoFolha mov where mov.empresa = :empresa"
                + " and mov.aberturaPeriodo.dataInicio between :inicio and :fim"
                + (porColaborador ? " and mov.colaborador = :colaborador" : "")
                + (porCentroCusto ? " and mov.colaborador.centroCusto = :centroCusto" : "")
                + (porDepartamento ? " and mov.colaborador.departamento = :departamento" : "")
                + ordenacao(request.getAttribute("ordenacao")))
                .setParameter("empresa", empresa)
                .setParameter("inicio", DateUtil.intToDate(ano, 1, 1))
                .setParameter("fim", DateUtil.intToDate(ano, 12, 31));
        // Each parameter is bound under the same flag that added its clause, so the HQL and the
        // bindings always match.
        if (porColaborador) {
            q.setParameter("colaborador", request.getAttribute("colaborador"));
        }
        if (porCentroCusto) {
            q.setParameter("centroCusto", request.getAttribute("centroCusto"));
        }
        if (porDepartamento) {
            q.setParameter("departamento", request.getAttribute("departamento"));
        }
        Map<Colaborador, HashMap> informes = new LinkedHashMap<>();
        for (MovimentoFolha mov : (List<MovimentoFolha>) q.list()) {
            // novoInforme runs only for a collaborator's first movement, so its 13th-salary query
            // runs once per collaborator.
            HashMap h = informes.computeIfAbsent(mov.getColaborador(), c -> novoInforme(c, request, ano));
            // Official social security is the INSS on salary plus holidays, with null counted as
            // zero, for example 400 + null = 400.
            somar(h, "PREVIDENCIA_OFICIAL", mov.getVrInssSalario(), mov.getVrInssFerias());
            somar(h, "IRRF", mov.getVrIrrfSalario(), mov.getVrIrrfFerias());
            somar(h, "INSS_DECIMO_TERCEIRO", mov.getVrInss13Sal());
            somar(h, "IRRF_DECIMO_TERCEIRO", mov.getVrIrrf13Sal());
            for (ItemMovimentoFolha i : mov.getItensMovimentoFolha()) {
                TipoCalculoEvento t = i.getEventoColaborador() != null ? i.getEventoColaborador().getTipoCalculoEvento() : null;
                // An item adds to taxable income only if its calculation type has IRRF incidence
                // equal to Short 1 and its event is a provento; items with no type or no value are
                // skipped.
                if (t != null && i.getValor() != null && Short.valueOf((short) 1).equals(t.getIncidenciaIrrf())
                        && Short.valueOf(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue()).equals(t.getEvento().getTipoEvento())) {
                    somar(h, "RENDIMENTOS_TRIBUTAVEIS", i.getValor());
                }
            }
        }
        List ret = new ArrayList();
        // For example, a 13th of 3000, INSS on the 13th of 250 and IRRF on the 13th of 100 leave
        // 2650.
        for (HashMap h : informes.values()) {
            // The 13th salary is taxed apart: its net value is the exclusive-taxation income.
            h.put("DECIMO_TERCEIRO", ((Double) h.get("DECIMO_TERCEIRO")) - ((Double) h.get("INSS_DECIMO_TERCEIRO"))
                    - ((Double) h.get("IRRF_DECIMO_TERCEIRO")));
            ret.add(h);
        }
        return ret;
    }

    private static HashMap novoInforme(Colaborador c, CoreRequestContext request, int ano) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        HashMap h = new HashMap();
        h.put("ANO_BASE", ano);
        // An empty string stands for a missing company person or complement, so the header fields
        // are never null.
        h.put("NOME_EMPRESA", empresa.getPessoa() != null ? empresa.getPessoa().getNome() : "");
        h.put("CNPJ_EMPRESA", empresa.getPessoa() != null && empresa.getPessoa().getComplemento() != null
                ? empresa.getPessoa().getComplemento().getCnpj() : "");
        h.put("RESPONSAVEL", request.getAttribute("pessoaResponsavel"));
        // Without a person, the collaborator's own toString is printed as the name.
        h.put("NOME_COLABORADOR", c.getPessoa() != null ? c.getPessoa().getNome() : c.toString());
        h.put("CPF_COLABORADOR", c.getPessoa() != null && c.getPessoa().getComplemento() != null
                ? c.getPessoa().getComplemento().getCnpj() : "");
        h.put("RENDIMENTOS_TRIBUTAVEIS", 0.0);
        h.put("PREVIDENCIA_OFICIAL", 0.0);
        h.put("IRRF", 0.0);
        h.put("INSS_DECIMO_TERCEIRO", 0.0);
        h.put("IRRF_DECIMO_TERCEIRO", 0.0);
        // sum returns null when the collaborator has no 13th-salary rows for the year, which
        // becomes 0.0 below.
        Number decimo = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(s.vrLiquido) from Salario13oColaborador s where s.colaborador = :c and s.ano13Salario.ano = :ano")
                .setParameter("c", c)
                .setParameter("ano", ano)
                .uniqueResult();
        h.put("DECIMO_TERCEIRO", decimo == null ? 0.0 : decimo.doubleValue());
        // Copied as given, so it may be null when the request has no profit-sharing value.
        h.put("PARTICIPACAO_LUCRO", request.getAttribute("valorParticipacaoLucro"));
        return h;
    }

    private static void somar(HashMap h, String chave, Double... valores) {
        // The key must already hold a Double; novoInforme sets every summed key to 0.0, so
        // unboxing never meets null.
        double total = (Double) h.get(chave);
        for (Double v : valores) {
            total += v == null ? 0.0 : v;
        }
        h.put(chave, total);
    }

    private static String ordenacao(Object o) {
        String s = o instanceof String ? (String) o : "";
        // Accepts only an order by clause of dotted word paths, each with an optional asc or desc,
        // in any letter case, such as "order by mov.colaborador.pessoa.nome desc"; anything else,
        // null or a non-String gives no ordering.
        return s.matches("(?i)\\s*order\\s+by\\s+[\\w.]+(\\s+(asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(asc|desc))?)*\\s*") ? s : "";
    }

    private static boolean isFlag(Object flag) {
        // True only for a Number whose int value is 1; null or any other value gives false.
        return flag != null && ((Number) flag).intValue() == 1;
    }
}
