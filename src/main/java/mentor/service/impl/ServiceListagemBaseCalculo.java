/*
 * Fills one Jasper layout with rows of payroll tax bases. There are two kinds of row: one per
 * payroll movement of a collaborator, or one per event totalled over the period. Both public
 * methods build their HQL through query, which binds the date and company ranges and swaps the
 * {cc} marker for a cost-centre range or for nothing. Their results become maps keyed NR_REGISTRO,
 * COLABORADOR, CENTRO_CUSTO and VALOR1 to VALOR4 through valores. fill then adds the title and the
 * captions COLUNA1 to COLUNA4, so the same layout prints both listings under different headings;
 * an empty result gives null instead of a report.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

import org.hibernate.Query;

/**
 * The listings of the calculation bases of the payroll's taxes (INSS, IRRF, FGTS), by
 * collaborator and by event, on the payroll check listing's layout.
 */
public class ServiceListagemBaseCalculo extends Service {

    /**
     * The layout is read from the classpath and compiled again on every fill call, not loaded as a
     * precompiled .jasper file.
     */
    private static final String RELATORIO = "relatorios/listagens/LISTAGEM_CONFERENCIA_FOLHA.jrxml";

    /**
     * {cc} is plain text, not an HQL parameter: query replaces it before createQuery, because HQL
     * cannot parse the braces.
     */
    private static final String PAGAMENTOS = "from MovimentoFolha m where m.aberturaPeriodo.dataInicio between :dataInicial and :dataFinal"
            + " and m.empresa.identificador between :empresaInicial and :empresaFinal{cc}";

    /**
     * By collaborator: the bases of the tax "IMPOSTO" (0 INSS, 1 IRRF, 2 FGTS) on salary,
     * holidays and 13th, and the tax, of the payrolls of the period; null when there are none.
     */
    public JasperPrint gerarListagemBaseCalculoPorColaborador(CoreRequestContext r) throws ExceptionService {
        // The optional clause is added before order by so the where conditions stay together; this
        // check and the one below must agree, because binding a name the HQL lacks, or leaving one
        // unbound, makes Hibernate fail.
        Query q = query(r, PAGAMENTOS + (r.getAttribute("TIPO_CALCULO") != null ? " and m.aberturaPeriodo.tipoCalculo = :tipoCalculo" : "")
                + " order by m.colaborador.pessoa.nome");
        if (r.getAttribute("TIPO_CALCULO") != null) {
            q.setParameter("tipoCalculo", r.getAttribute("TIPO_CALCULO"));
        }
        // A missing IMPOSTO means INSS; any value other than 0 or 1, for example 2 or 7, falls
        // into the FGTS branch.
        int imposto = r.getAttribute("IMPOSTO") == null ? 0 : ((Number) r.getAttribute("IMPOSTO")).intValue();
        List<Map<String, ?>> linhas = new ArrayList<>();
        // Movements arrive sorted by collaborator name, so a collaborator with several payrolls in
        // the period gets one row for each.
        for (MovimentoFolha m : (List<MovimentoFolha>) q.list()) {
            Map<String, Object> l = linha(m);
            if (imposto == 0) {
                // INSS bases are already Double. The fourth value sums the tax on salary, holidays
                // and 13th, with null counted as zero: 300 + null + 50 gives 350.0.
                valores(l, m.getBcInssSalario(), m.getBcInssFerias(), m.getBcInss13Sal(), soma(m.getVrInssSalario(), m.getVrInssFerias(), m.getVrInss13Sal()));
            } else if (imposto == 1) {
                // IRRF and FGTS bases are held as text and go through numero. IRRF has no holidays
                // base, so VALOR2 is null here, although the holidays tax still enters the sum.
                valores(l, numero(m.getBcIrrfSalario()), null, numero(m.getBcIrrf13Sal()),
                        soma(m.getVrIrrfSalario(), m.getVrIrrfFerias(), m.getVrIrrf13Sal()));
            } else {
                valores(l, numero(m.getBcFgtsSalario()), numero(m.getBcFgtsFerias()), numero(m.getBcFgts13Sal()),
                        soma(m.getVrFgtsSalario(), m.getVrFgtsFerias(), m.getVrFgts13Sal()));
            }
            linhas.add(l);
        }
        // The captions head VALOR1 to VALOR4 in order, so the tax column is titled "Imposto".
        return fill(r, (String) r.getAttribute("TITULO"), linhas, "Base Salario", "Base Ferias", "Base 13o", "Imposto");
    }

    /**
     * By event: the total of each event of the payrolls of the period that is part of the base
     * of the tax chosen by the flags "INSS", "IRRF" and "FGTS"; null when there is none.
     */
    public JasperPrint gerarListagemBaseCalculoPorEvento(CoreRequestContext r) throws ExceptionService {
        // FGTS wins when both flags are set, and INSS is the default when neither is 1. The chosen
        // name is concatenated into the HQL, so it is always one of these three field names.
        String incidencia = flag(r, "FGTS") ? "incidenciaFgts" : flag(r, "IRRF") ? "incidenciaIrrf" : "incidenciaInss";
        // Each row comes back as an Object[] in select order: event code, description, sum of
        // values, sum of references and the count of distinct collaborators.
        Query q = query(r, "select e.evento.codigo, e.evento.descricao, sum(i.valor), sum(i.referencia), count(distinct m.colaborador)"
                + " from ItemMovimentoFolha i join i.movimentoFolha m join i.eventoColaborador.tipoCalculoEvento e"
                + " where m.aberturaPeriodo.dataInicio between :dataInicial and :dataFinal"
                + " and m.empresa.identificador between :empresaInicial and :empresaFinal{cc}"
                + (r.getAttribute("TIPO_FOLHA") != null ? " and m.aberturaPeriodo.tipoCalculo.identificador = :tipoFolha" : "")
                + " and e." + incidencia + " = 1 group by e.evento.codigo, e.evento.descricao order by e.evento.codigo");
        // Unlike TIPO_CALCULO in the other listing, which is compared with the entity, TIPO_FOLHA
        // is compared with the calculation type's identifier.
        if (r.getAttribute("TIPO_FOLHA") != null) {
            q.setParameter("tipoFolha", r.getAttribute("TIPO_FOLHA"));
        }
        List<Map<String, ?>> linhas = new ArrayList<>();
        for (Object[] o : (List<Object[]>) q.list()) {
            Map<String, Object> l = new HashMap<>();
            // The event code fills the layout's registration field and its description the
            // collaborator field, so the same layout serves both listings.
            l.put("NR_REGISTRO", String.valueOf(o[0]));
            l.put("COLABORADOR", o[1]);
            // Rows are grouped by event, not collaborator, so every row shows the same cost-centre
            // name taken from the request.
            l.put("CENTRO_CUSTO", r.getAttribute("NOME_CENTRO_CUSTO"));
            // The count arrives as a Number and becomes a Double, so 12 prints as 12.0; VALOR4
            // stays null because this listing has no fourth caption.
            valores(l, toDouble(o[2]), toDouble(o[3]), toDouble(o[4]), null);
            linhas.add(l);
        }
        return fill(r, (String) r.getAttribute("TITULO"), linhas, "Valor", "Referencia", "Colaboradores", null);
    }

    // The query of the period, companies and cost centres of the request.
    private Query query(CoreRequestContext r, String hql) {
        // FILTRAR_CENTRO_CUSTO decides alone when present. Only when it is absent does EXIBIR_CC =
        // 1 turn on the cost-centre range.
        boolean filtrarCC = r.getAttribute("FILTRAR_CENTRO_CUSTO") != null ? ((Number) r.getAttribute("FILTRAR_CENTRO_CUSTO")).intValue() == 1
                : r.getAttribute("EXIBIR_CC") != null && ((Number) r.getAttribute("EXIBIR_CC")).intValue() == 1;
        hql = hql.replace("{cc}", filtrarCC ? " and m.colaborador.centroCusto.codigo between :ccInicial and :ccFinal" : "");
        // The company bounds go through a Number cast and longValue, so both must be present; the
        // dates are cast and bound as given.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setParameter("dataInicial", (Date) r.getAttribute("DATA_INICIAL"))
                .setParameter("dataFinal", (Date) r.getAttribute("DATA_FINAL"))
                .setParameter("empresaInicial", ((Number) r.getAttribute("EMPRESA_INICIAL")).longValue())
                .setParameter("empresaFinal", ((Number) r.getAttribute("EMPRESA_FINAL")).longValue());
        // These are bound only when the {cc} clause was inserted, which keeps the parameters and
        // the HQL in step.
        if (filtrarCC) {
            q.setParameter("ccInicial", r.getAttribute("CENTRO_CUSTO_INICIAL"));
            q.setParameter("ccFinal", r.getAttribute("CENTRO_CUSTO_FINAL"));
        }
        return q;
    }

    private static boolean flag(CoreRequestContext r, String nome) {
        // True only for a Number whose int value is 1; an absent attribute or any other value
        // gives false.
        return r.getAttribute(nome) != null && ((Number) r.getAttribute(nome)).intValue() == 1;
    }

    private static Map<String, Object> linha(MovimentoFolha m) {
        Map<String, Object> l = new HashMap<>();
        l.put("NR_REGISTRO", m.getColaborador().getNumeroRegistro());
        l.put("COLABORADOR", m.getColaborador().toString());
        // An empty string stands in for a missing cost centre, so the layout never receives null
        // in this column.
        l.put("CENTRO_CUSTO", m.getColaborador().getCentroCusto() != null ? m.getColaborador().getCentroCusto().toString() : "");
        return l;
    }

    private static void valores(Map<String, Object> l, Double v1, Double v2, Double v3, Double v4) {
        l.put("VALOR1", v1);
        l.put("VALOR2", v2);
        l.put("VALOR3", v3);
        l.put("VALOR4", v4);
    }

    /**
     * Always returns a Double, never null, so a tax column whose three parts are all null prints
     * 0.0.
     */
    private static Double soma(Double... valores) {
        double total = 0.0;
        for (Double v : valores) {
            total += v == null ? 0.0 : v;
        }
        return total;
    }

    // Some bases are held as text.
    private static Double numero(String valor) {
        // Null, empty or blank text gives null, so the base cell stays empty rather than showing
        // zero.
        if (valor == null || valor.trim().isEmpty()) {
            return null;
        }
        try {
            // A comma is read as the decimal point, so " 1234,56 " gives 1234.56; text that still
            // fails to parse yields null instead of an exception.
            return Double.valueOf(valor.trim().replace(",", "."));
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    private static Double toDouble(Object valor) {
        // Aggregate results may be Long or Double; null passes through unchanged.
        return valor != null ? ((Number) valor).doubleValue() : null;
    }

    private JasperPrint fill(CoreRequestContext r, String titulo, List<Map<String, ?>> linhas, String c1, String c2, String c3, String c4)
            throws ExceptionService {
        // Returning before loading the layout means an empty period costs no compilation.
        if (linhas.isEmpty()) {
            return null;
        }
        HashMap params = new HashMap();
        if (r.getAttribute("PARAMETROS") != null) {
            // The request's parameters are copied first, so the keys put below override any that
            // share a name.
            params.putAll((Map) r.getAttribute("PARAMETROS"));
        }
        // A missing NOME_EMPRESA becomes an empty string; any other value is turned into text with
        // String.valueOf.
        params.put("NOME_EMPRESA", String.valueOf(params.getOrDefault("NOME_EMPRESA", "")));
        params.put("TITULO", titulo);
        params.put("COLUNA1", c1);
        params.put("COLUNA2", c2);
        params.put("COLUNA3", c3);
        params.put("COLUNA4", c4);
        // The stream is closed by try-with-resources. Any failure while loading, compiling or
        // filling is rethrown as ExceptionService, with the cause's message appended.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(RELATORIO)) {
            return JasperFillManager.fillReport(JasperCompileManager.compileReport(in), params, new JRMapCollectionDataSource(linhas));
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao gerar o relatorio: " + ex.getMessage(), ex);
        }
    }
}
