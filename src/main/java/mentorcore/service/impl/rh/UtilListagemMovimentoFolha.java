/*
 * Turns payroll data into rows for one shared JasperReports template used by four listings. Each
 * public method gathers its rows, from the caller's list or from HQL queries, as maps with
 * NR_REGISTRO, COLABORADOR, CENTRO_CUSTO and VALOR1 to VALOR4, mostly built by linha. setColunas
 * then writes the column headings into the caller's params map, and fill adds the company name and
 * title, compiles the template and fills it. The params map is changed in place, and unused
 * columns get a null heading.
 */
package mentorcore.service.impl.rh;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

/**
 * The payroll check listings: one row per collaborator with up to four value columns, whose
 * headings are given as the report parameters COLUNA1 to COLUNA4.
 */
public class UtilListagemMovimentoFolha {

    /**
     * Classpath resource, compiled again on every fill call.
     */
    private static final String RELATORIO = "relatorios/listagens/LISTAGEM_CONFERENCIA_FOLHA.jrxml";

    /**
     * The rows are MovimentoFolha (the net salary is shown), Colaborador (collaborators without a
     * payroll) or, for filter 7, the absence/sick-note maps built by the service.
     */
    public Object imprimirConferenciaFolha(List l, Integer op, HashMap params, Short filtro) throws ExceptionService {
        List<Map<String, ?>> linhas = new ArrayList<>();
        // filtro must not be null. The cast matters because the literal boxes to a Short, and a
        // Short never equals an Integer 7.
        if (filtro.equals((short) 7)) {
            setColunas(params, "Faltas (dias)", "Faltas (horas)", "Atestado (dias)", "Atestado (horas)");
        } else {
            setColunas(params, "Líquido", null, null, null);
        }
        // The element type decides the row shape, not the filter, so a list mixing types yields
        // mixed rows under the same headings.
        for (Object obj : l) {
            if (obj instanceof MovimentoFolha) {
                MovimentoFolha mov = (MovimentoFolha) obj;
                // Only VALOR1 is set, matching the single Líquido heading.
                linhas.add(linha(mov.getColaborador(), mov.getVrSalarioLiquido(), null, null, null));
            } else if (obj instanceof Colaborador) {
                linhas.add(linha((Colaborador) obj, null, null, null, null));
            } else {
                // Any element that is neither MovimentoFolha nor Colaborador is cast to Map, so
                // another type raises ClassCastException. Its own keys (NOME_COLABORADOR, FALTAS,
                // ATESTADO_HORAS and so on) are renamed to the template's field names.
                Map hash = (Map) obj;
                Map<String, Object> linha = new HashMap<>();
                linha.put("NR_REGISTRO", hash.get("NR_REGISTRO"));
                linha.put("COLABORADOR", hash.get("NOME_COLABORADOR"));
                linha.put("CENTRO_CUSTO", hash.get("CENTRO_CUSTO"));
                linha.put("VALOR1", toDouble(hash.get("FALTAS")));
                linha.put("VALOR2", toDouble(hash.get("FALTAS_HORAS")));
                linha.put("VALOR3", toDouble(hash.get("ATESTADO")));
                linha.put("VALOR4", toDouble(hash.get("ATESTADO_HORAS")));
                linhas.add(linha);
            }
        }
        return fill(params, "Conferência da Folha", linhas);
    }

    /**
     * The family allowance (salário-família) paid to each collaborator in the period.
     */
    public JasperPrint findValoresSalarioFamilia(AberturaPeriodo abertura, TipoCalculoEvento tpSalarioFamilia, HashMap params) throws ExceptionService {
        // Without the event configured there is nothing to select, so the user is told which
        // setting to fill in first.
        if (tpSalarioFamilia == null) {
            throw new ExceptionService("Primeiro informe o Evento de Salário Família na Empresa Rh.");
        }
        // Each result row is an Object[] in the order collaborator, referencia, valor, sorted by
        // collaborator name. The loop below relies on that order and on both numbers being
        // Doubles.
        List itens = CoreBdUtil.getInstance().getSession()
                .createQuery("select i.movimentoFolha.colaborador, i.referencia, i.valor from ItemMovimentoFolha i"
                        + " where i.movimentoFolha.aberturaPeriodo = :abertura"
                        + " and i.eventoColaborador.tipoCalculoEvento = :tipo"
                        + " order by i.movimentoFolha.colaborador.pessoa.nome")
                .setEntity("abertura", abertura)
                .setEntity("tipo", tpSalarioFamilia)
                .list();
        List<Map<String, ?>> linhas = new ArrayList<>();
        for (Object obj : itens) {
            Object[] row = (Object[]) obj;
            linhas.add(linha((Colaborador) row[0], (Double) row[1], (Double) row[2], null, null));
        }
        setColunas(params, "Referência", "Valor", null, null);
        return fill(params, "Valores de Salário Família", linhas);
    }

    /**
     * The net salary of each collaborator in the period against the one of the previous month's
     * payroll of the same calculation type, and the difference.
     */
    public JasperPrint diferencaLiquido(AberturaPeriodo abertura, HashMap params) throws ExceptionService {
        // One query loads the period's payrolls, and then one more query runs per payroll, so the
        // cost grows with the number of collaborators.
        List movs = CoreBdUtil.getInstance().getSession()
                .createQuery("from MovimentoFolha m where m.aberturaPeriodo = :abertura order by m.colaborador.pessoa.nome")
                .setEntity("abertura", abertura)
                .list();
        // The previous period is found by exact start date: this period's dataInicio shifted by
        // nextMonth with -1, combined with the same tipoCalculo.
        Date inicioAnterior = DateUtil.nextMonth(abertura.getDataInicio(), -1);
        List<Map<String, ?>> linhas = new ArrayList<>();
        for (Object obj : movs) {
            MovimentoFolha mov = (MovimentoFolha) obj;
            // A sum, so several payrolls of the collaborator in that earlier period add up. When
            // there are none, sum yields null.
            Double anterior = (Double) CoreBdUtil.getInstance().getSession()
                    .createQuery("select sum(m.vrSalarioLiquido) from MovimentoFolha m"
                            + " where m.colaborador = :colaborador"
                            + " and m.aberturaPeriodo.dataInicio = :inicio"
                            + " and m.aberturaPeriodo.tipoCalculo = :tipoCalculo")
                    .setEntity("colaborador", mov.getColaborador())
                    .setDate("inicio", inicioAnterior)
                    .setEntity("tipoCalculo", abertura.getTipoCalculo())
                    .uniqueResult();
            // Nulls count as zero so the difference can always be computed. A collaborator with no
            // earlier payroll and a net of 1500.0 shows 0.0, 1500.0 and 1500.0.
            Double atual = mov.getVrSalarioLiquido() != null ? mov.getVrSalarioLiquido() : 0d;
            anterior = anterior != null ? anterior : 0d;
            linhas.add(linha(mov.getColaborador(), anterior, atual, atual - anterior, null));
        }
        setColunas(params, "Líquido anterior", "Líquido atual", "Diferença", null);
        return fill(params, "Diferença de Líquido", linhas);
    }

    /**
     * Collaborators with the absence event in more than one payroll of the period: filter 13 reads
     * the absence-in-days event, 14 the absence-in-hours event of the company HR settings.
     */
    public JasperPrint findDuasOcorrencias(Date dataInicial, Date dataFinal, HashMap params, Short filtro) throws ExceptionService {
        // Any filter other than 13, not only 14, selects the hours event. filtro must not be null.
        TipoCalculoEvento tipo = filtro.equals((short) 13) ? StaticObjects.getEmpresaRh().getTpFaltas()
                : StaticObjects.getEmpresaRh().getTpFaltaHoras();
        if (tipo == null) {
            throw new ExceptionService("Primeiro informe os Eventos de Faltas na Empresa Rh.");
        }
        // Matches on the event behind the calculation type, so that event's items under any
        // calculation type of the logged company count. Periods are chosen by start date within
        // the inclusive range. Only collaborators whose event falls on two or more distinct
        // payrolls are kept.
        List itens = CoreBdUtil.getInstance().getSession()
                .createQuery("select i.movimentoFolha.colaborador, count(distinct i.movimentoFolha), sum(i.referencia)"
                        + " from ItemMovimentoFolha i"
                        + " where i.eventoColaborador.tipoCalculoEvento.evento = :evento"
                        + " and i.movimentoFolha.aberturaPeriodo.dataInicio between :dataInicial and :dataFinal"
                        + " and i.movimentoFolha.empresa = :empresa"
                        + " group by i.movimentoFolha.colaborador"
                        + " having count(distinct i.movimentoFolha) > 1")
                .setEntity("evento", tipo.getEvento())
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal)
                .setEntity("empresa", StaticObjects.getLogedEmpresa())
                .list();
        List<Map<String, ?>> linhas = new ArrayList<>();
        for (Object obj : itens) {
            Object[] row = (Object[]) obj;
            // The count's numeric class depends on the persistence layer, so it is widened through
            // Number (3 payrolls give 3.0). sum(referencia) is cast straight to Double.
            linhas.add(linha((Colaborador) row[0], ((Number) row[1]).doubleValue(), (Double) row[2], null, null));
        }
        setColunas(params, "Ocorrências", "Referência total", null, null);
        return fill(params, filtro.equals((short) 13) ? "Faltas em Mais de um Período" : "Faltas (Horas) em Mais de um Período", linhas);
    }

    /**
     * Shared row builder. c and its pessoa must not be null, while a missing cost centre gives a
     * null CENTRO_CUSTO.
     */
    private static Map<String, Object> linha(Colaborador c, Double v1, Double v2, Double v3, Double v4) {
        Map<String, Object> linha = new HashMap<>();
        linha.put("NR_REGISTRO", c.getNumeroRegistro());
        linha.put("COLABORADOR", c.getPessoa().getNome());
        linha.put("CENTRO_CUSTO", c.getCentroCusto() != null ? c.getCentroCusto().getNome() : null);
        linha.put("VALOR1", v1);
        linha.put("VALOR2", v2);
        linha.put("VALOR3", v3);
        linha.put("VALOR4", v4);
        return linha;
    }

    /**
     * A non-null value that is not a Number raises ClassCastException.
     */
    private static Double toDouble(Object valor) {
        return valor != null ? ((Number) valor).doubleValue() : null;
    }

    /**
     * All four keys are written every time, so headings from an earlier listing on the same params
     * map cannot carry over.
     */
    private static void setColunas(HashMap params, String c1, String c2, String c3, String c4) {
        params.put("COLUNA1", c1);
        params.put("COLUNA2", c2);
        params.put("COLUNA3", c3);
        params.put("COLUNA4", c4);
    }

    /**
     * try-with-resources closes the template stream. Any exception while reading, compiling or
     * filling is rethrown as ExceptionService carrying the original cause.
     */
    private JasperPrint fill(HashMap params, String titulo, List<Map<String, ?>> linhas) throws ExceptionService {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(RELATORIO)) {
            // Written into the caller's map, so params also holds NOME_EMPRESA and TITULO after
            // the call.
            params.put("NOME_EMPRESA", StaticObjects.getLogedEmpresa().toString());
            params.put("TITULO", titulo);
            return JasperFillManager.fillReport(JasperCompileManager.compileReport(in), params, new JRMapCollectionDataSource(linhas));
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao gerar o relatório: " + ex.getMessage(), ex);
        }
    }
}
