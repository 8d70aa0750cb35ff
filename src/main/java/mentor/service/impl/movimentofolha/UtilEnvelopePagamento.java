/*
 * Builds payroll pay-envelope reports with JasperReports from MovimentoFolha records. The records
 * come from an HQL query built from optional filters, from the items of an AlocadorTomadorServico,
 * or from one given movement. Each record has its items sorted and its employee's period salary
 * set. It is then split into page maps of up to 13 event rows (standard layout) or 28 (full-page
 * layout), each carrying company, employee and tax fields, totals, page numbers and repeated
 * copies. The flat list of page maps becomes the data source of a compiled report, and
 * CoreReportUtil.instance is called with the logged company before the report folder path is read.
 */
package mentor.service.impl.movimentofolha;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorBancoHoras;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemAlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Has no fields: each call works only on its arguments and on the Hibernate session obtained from
 * CoreBdUtil.
 */
public class UtilEnvelopePagamento {

    /**
     * Runs the filtered query, then turns every returned movement into page maps in query order.
     * folhaInteira 0 selects the 13-row layout and any other value selects the 28-row layout.
     * nrCopias repeats each page, and descricaoTipoFolha and tabelaInformativa are passed as
     * report parameters.
     */
    JasperPrint getEnvelopePagamento(Integer filtrarData, Date dataInicialInicioPeriodo, Date dataFinalFinalPeriodo, Integer filtrarColaborador, Integer colaboradorInicial, Integer colaboradorFinal,
            Integer tipoColaborador, Integer filtrarCentroCusto, String centroCustoInicial, String centroCustoFinal, Integer tipoFolha, Integer nrCopias, Long empresa, Integer funcDemitidos, Integer folhaInteira,
            String descricaoTipoFolha, Short utilizarFantasia, Integer tabelaInformativa, Long tipoPagamento, Long departamento, Short exibirEventosZerados) throws JRException, ExceptionService {

        List<MovimentoFolha> aux = new ArrayList<MovimentoFolha>();
        JasperPrint j = null;
        List movFolha = getMovimentosFolha(filtrarData, dataInicialInicioPeriodo, dataFinalFinalPeriodo, filtrarColaborador, colaboradorInicial, colaboradorFinal,
                tipoColaborador, filtrarCentroCusto, centroCustoInicial, centroCustoFinal, tipoFolha, empresa, funcDemitidos, tipoPagamento, departamento);

        for (Object o : movFolha) {
            MovimentoFolha m = (MovimentoFolha) o;
            List<ItemMovimentoFolha> l = m.getItensMovimentoFolha();
            for (ItemMovimentoFolha i : l) {
                EventoColaborador e = i.getEventoColaborador();
                Double valor = e.getValor();
                if (valor.equals(0.0)) {
                    System.out.println(valor);
                }
            }

            // Sorting first makes rows appear in rubric-code order on every page.
            ordenarEventosMovFolha(m);
            // Has to run before the page maps are built, because populateHash reads the salary
            // stored here on the employee as salarioBase.
            setSalarioPeriodo(m.getColaborador(), m.getAberturaPeriodo().getDataFinal(), m);
            if (folhaInteira == 0) {
                aux.addAll(getHashDados(m, nrCopias, utilizarFantasia, tabelaInformativa, exibirEventosZerados));
            } else {
                aux.addAll(getHashDadosFolhaInteira(m, nrCopias, utilizarFantasia, tabelaInformativa, exibirEventosZerados));
            }
        }

        HashMap h = new HashMap();
        h.put("DESCRICAO_TIPO_FOLHA", descricaoTipoFolha);
        h.put("TABELA_INFORMATIVA", tabelaInformativa);

        // The template follows the same folhaInteira switch as the page builders, so the rows per
        // page match the layout.
        if (folhaInteira == 0) {
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            return RelatorioService.getJasperPrintDataSource((CoreReportUtil.getNewPathOutros() + "OUTROS_ENVELOPE_PAGAMENTO.jasper"), h, aux, 7);
        } else {
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            return RelatorioService.getJasperPrintDataSource((CoreReportUtil.getNewPathOutros() + "outros_envelope_pagamento_tela_cheia.jasper"), h, aux, 7);
        }
    }

    /**
     * Builds the HQL by appending clauses. The first active filter among employee range, date
     * range, employee type and cost centre opens the WHERE together with the dismissed-employee
     * clause, and later ones join with and. If none is active, the block after them opens it.
     * Either way the query holds exactly one WHERE and one dismissed-employee clause, so recisao
     * and funcDemitidos can always be bound.
     */
    private List getMovimentosFolha(Integer filtrarData, Date dataInicialInicioPeriodo, Date dataFinalFinalPeriodo, Integer filtrarColaborador, Integer colaboradorInicial, Integer colaboradorFinal,
            Integer tipoColaborador, Integer filtrarCentroCusto, String centroCustoInicial, String centroCustoFinal, Integer tipoFolha, Long empresa, Integer funcDemitidos, Long tipoPagamento,
            Long departamento) {
        int haveWhere = 0;
        // Zero turns the tipoPagamento clause below into a no-op and keeps a null out of setLong,
        // which takes a primitive long.
        tipoPagamento = (tipoPagamento == null ? 0 : tipoPagamento);
        String query = "from MovimentoFolha m ";
        if (filtrarColaborador == 1) {
            // When funcDemitidos is 1, movements whose status code equals the rescission constant
            // are excluded. Any other value lets the or always hold.
            query += " where "
                    + " (:funcDemitidos <> 1 or m.statusFolha.codigo != :recisao ) "
                    + " and m.colaborador.identificador between :colaboradorInicial and :colaboradorFinal   ";
            haveWhere = 1;
        }
        if (filtrarData == 1) {
            if (filtrarColaborador == 1) {
                query += " and ";
            } else {
                query += " where "
                        + " (:funcDemitidos <> 1 or m.statusFolha.codigo != :recisao ) "
                        + " and ";
                haveWhere = 1;
            }
            query += " m.aberturaPeriodo.dataInicio between :dataInicialInicioPeriodo and :dataFinalFinalPeriodo ";
        }

        if (tipoColaborador != null) {
            if (filtrarColaborador != 1 && filtrarData != 1) {
                query += " where "
                        + " (:funcDemitidos <> 1 or m.statusFolha.codigo != :recisao ) "
                        + " and ";
                haveWhere = 1;
            } else {
                query += " and ";
            }
            query += " m.colaborador.tipoColaborador.identificador = :tipoColaborador ";
        }

        if (filtrarCentroCusto == 1) {
            if (filtrarColaborador == 1
                    || filtrarData == 1
                    || tipoColaborador != null) {
                query += " and ";
            } else {
                query += " where "
                        + " (:funcDemitidos <> 1 or m.statusFolha.codigo != :recisao ) "
                        + " and ";
                haveWhere = 1;
            }
            query += " m.colaborador.centroCusto.codigo between :centroCustoInicial and :centroCustoFinal ";
        }

        // haveWhere is 1 once any filter above has opened the WHERE. Otherwise the mandatory
        // tipoFolha condition opens it here.
        if (haveWhere == 0) {
            query += " where "
                    + " (:funcDemitidos <> 1 or m.statusFolha.codigo != :recisao ) "
                    + " and ";
        } else {
            query += " and ";
        }

        query += "m.aberturaPeriodo.tipoCalculo.identificador = :tipoFolha";

        // The company restriction is added only when the employee-range filter is off. With a
        // range of employee identifiers, movements of any company match.
        if (ToolMethods.isEquals(filtrarColaborador, EnumConstantsMentorSimNao.NAO.getValueInt())) {
            query += " and m.empresa.identificador = :empresa";
        }

        query
                += " and  (:tipoPagamento = 0  or m.aberturaPeriodo.tipoPagamentoFolha.identificador = :tipoPagamento) ";

        // A departamento of 0 disables this condition, just as 0 does for tipoPagamento.
        query
                += " and  (:departamento = 0  or  m.colaborador.departamento.identificador = :departamento ) ";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = null;

        // With a payment type chosen and no cost-centre filter, results are grouped by the
        // movement's cost centre before name and period start. Otherwise they are ordered by
        // employee name, then period start.
        if (tipoPagamento != 0 && filtrarCentroCusto != 1) {
            q = s.createQuery(query + " order by m."
                    + "centroCusto.codigo, m."
                    + "colaborador.pessoa.nome,"
                    + "m.aberturaPeriodo.dataInicio"
            );
        } else {
            q = s.createQuery(query + " order by m."
                    + "colaborador.pessoa.nome,"
                    + "m.aberturaPeriodo.dataInicio"
            );
        }

        // Each binding mirrors the condition that appended its clause. Hibernate rejects a named
        // parameter that is absent from the query, and it fails a query whose parameter was left
        // unbound.
        if (filtrarColaborador == 1) {
            q.setInteger("colaboradorInicial", colaboradorInicial);
            q.setInteger("colaboradorFinal", colaboradorFinal);
        }
        if (filtrarData == 1) {
            q.setDate("dataInicialInicioPeriodo", dataInicialInicioPeriodo);
            q.setDate("dataFinalFinalPeriodo", dataFinalFinalPeriodo);
        }
        if (tipoColaborador != null) {
            q.setInteger("tipoColaborador", tipoColaborador);
        }
        if (filtrarCentroCusto == 1) {
            q.setString("centroCustoInicial", centroCustoInicial);
            q.setString("centroCustoFinal", centroCustoFinal);
        }
        // Bound unconditionally because the dismissed-employee clause is always in the query.
        q.setShort("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());

        if (ToolMethods.isEquals(filtrarColaborador, EnumConstantsMentorSimNao.NAO.getValueInt())) {
            q.setLong("empresa", empresa);
        }
        q.setLong("departamento", departamento);
        q.setInteger("tipoFolha", tipoFolha);
        q.setLong("tipoPagamento", tipoPagamento);
        q.setInteger("funcDemitidos", (funcDemitidos == null ? 0 : funcDemitidos));

        return q.list();
    }

    /**
     * Sorts the movement's own item list in place, so the new order remains on the entity. The
     * first sort orders by the event's rubric code.
     */
    private void ordenarEventosMovFolha(MovimentoFolha m) {
        Collections.sort(m.getItensMovimentoFolha(), new Comparator<ItemMovimentoFolha>() {
            @Override
            public int compare(ItemMovimentoFolha o1, ItemMovimentoFolha o2) {
                return o1.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().compareTo(o2.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo());
            }
        });

        // Both keys come from the same rubric-code getter, so this sort also orders by that code
        // alone. Collections.sort is stable, so items with equal codes keep their relative order.
        Collections.sort(m.getItensMovimentoFolha(), new Comparator<ItemMovimentoFolha>() {
            @Override
            public int compare(ItemMovimentoFolha o1, ItemMovimentoFolha o2) {
                String tipoEvento1 = o1.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo();
                String tipoEvento2 = o2.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo();
                String codigo1 = o1.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo();
                String codigo2 = o2.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo();
                if (tipoEvento1.equals(tipoEvento2)) {
                    return codigo1.compareTo(codigo2);
                }

                return tipoEvento1.compareTo(tipoEvento2);
            }

        });

    }

    /**
     * Stores on the employee the value shown as salarioBase. Salary type code "5" uses the
     * movement's hourly value, and every other code uses the nominal salary.
     */
    private void setSalarioPeriodo(Colaborador c, Date periodo, MovimentoFolha m) throws ExceptionService {
        if (m.getColaborador().getTipoSalario().getCodigo().equals("5")) {
            m.getColaborador().setSalarioPeriodo(m.getValorHora());
        } else {
            m.getColaborador().setSalarioPeriodo(m.getValorSalarioNominal());
        }
    }

    /**
     * Splits the processed rows into pages of 13. A new page starts at row indexes 0, 13, 26 and
     * so on. For example, 30 rows give pages of 13, 13 and 4, and the last page is padded to 13.
     * Every page gets the same totals, computed over the whole movement. With no rows the result
     * is empty, and the movement prints no envelope.
     */
    private List getHashDados(MovimentoFolha m, int nrCopias, Short utilizarNomeFantasia, Integer tabelaInformativa, Short exibirEventosZerados) {
        // o limite eh de 13 eventos
        List<HashMap> toRet = new LinkedList<HashMap>();
        HashMap h = null;
        List movFolhaProcess = processItensMovFolha(m, tabelaInformativa, exibirEventosZerados);
        for (int i = 0; i < movFolhaProcess.size(); i++) {
            HashMap item = (HashMap) movFolhaProcess.get(i);
            if (h == null) {
                h = populateHash(m, utilizarNomeFantasia);
                toRet.add(h);
                calcularProvDesc(m, h);
            } else if ((i) % 13 == 0) {
                h = populateHash(m, utilizarNomeFantasia);
                toRet.add(h);
                calcularProvDesc(m, h);
            }
            ((List) h.get("eventos")).add(item);
        }

        // dupla de paginas 1/x
        int pages = 1;
        // Known only after all pages exist, so numbering needs this second pass, e.g. 3 pages give
        // 1/3, 2/3, 3/3.
        int nrPaginas = toRet.size();
        for (HashMap has : toRet) {
            has.put("pagina", pages);
            has.put("paginas", nrPaginas);
            completarHashEventos(has);
            pages += 1;
        }

        // numero de copias
        List aux = new LinkedList();
        for (HashMap has : toRet) {
            int i = 0;
            // The do-while emits at least one copy even when nrCopias is 0 or negative. The copies
            // are shallow, so they share the same eventos list. Copies of one page are kept
            // together: 2 copies of 2 pages give p1, p1, p2, p2.
            do {
                aux.add(new HashMap(has));
            } while (++i < nrCopias);
        }

        return aux;

    }

    /**
     * Keys match the report's field names. utilizarFantasia 0 prints the company's legal name, and
     * any other value prints its trade name. Each page gets a fresh empty eventos list that the
     * callers fill.
     */
    private HashMap populateHash(MovimentoFolha m, Short utilizarFantasia) {
        // inicalizar o hash
        HashMap h = new HashMap();
        h.put("nomeEmpresa", (utilizarFantasia == 0 ? m.getEmpresa().getPessoa().getNome() : m.getEmpresa().getPessoa().getNomeFantasia()));
        h.put("cnpjEmpresa", this.getCnpjCeiEmpresa(m.getEmpresa().getPessoa().getComplemento()));
        h.put("ruaEmpresa", m.getEmpresa().getPessoa().getEndereco().getLogradouro());
        h.put("bairroEmpresa", m.getEmpresa().getPessoa().getEndereco().getBairro());
        h.put("cidadeEmpresa", m.getEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
        h.put("numeroRegistro", m.getColaborador().getNumeroRegistro());
        h.put("nomeColaborador", m.getColaborador().getPessoa().getNome());
        h.put("nomeCargo", m.getFuncao().getDescricao());
        h.put("codigoCargo", m.getColaborador().getFuncao().getCbo().getCodigo());
        h.put("codigoDepartamento", m.getColaborador().getCentroCusto().getCodigo());
        h.put("nomeDepartamento", m.getColaborador().getCentroCusto().getNome());
        h.put("matriculaColaborador", m.getColaborador().getNumeroRegistro());
        h.put("cpfColaborador", m.getColaborador().getPessoa().getComplemento().getCnpj());
        h.put("periodo", m.getAberturaPeriodo().getDataInicio());
        h.put("ctps", m.getColaborador().getCarteiraProfissional());
        h.put("vrInssSalario", m.getVrInssSalario());
        h.put("vrInssFerias", m.getVrInssFerias());
        h.put("vrInss13Sal", m.getVrInss13Sal());
        h.put("bcFgtsSalario", m.getBcFgtsSalario());
        h.put("bcFgtsFerias", m.getBcFgtsFerias());
        h.put("bcFgts13Sal", m.getBcFgts13Sal());
        h.put("bcInssSalario", m.getBcInssSalario());
        h.put("bcInssFerias", m.getBcInssFerias());
        h.put("bcInss13Sal", m.getBcInss13Sal());
        h.put("nrDepIrrf", m.getNrDepIrrf());
        h.put("vrFgtsSalario", m.getVrFgtsSalario());
        h.put("vrFgtsFerias", m.getVrFgtsFerias());
        h.put("vrFgts13Sal", m.getVrFgts13Sal());
        h.put("bcIrrfSalario", m.getBcIrrfSalario());
        h.put("bcIrrfFerias", m.getBcIrrfFerias());
        h.put("bcIrrf13Sal", m.getBcIrrf13Sal());
        h.put("vrIrrfSalario", m.getVrIrrfSalario());
        h.put("vrIrrfFerias", m.getVrIrrfFerias());
        h.put("vrIrrf13Sal", m.getVrIrrf13Sal());
        h.put("aliqIrrfSalario", m.getAliqIrrfSalario());
        h.put("aliqInssSalario", m.getAliqInssSalario());
        h.put("aliqFgtsSalario", m.getAliqFgtsSalario());
        h.put("aliqIrrfFerias", m.getAliqIrrfFerias());
        h.put("aliqInssFerias", m.getAliqInssFerias());
        h.put("aliqFgtsFerias", m.getAliqFgtsFerias());
        h.put("aliqIrrf13Sal", m.getAliqIrrf13Sal());
        h.put("aliqInss13Sal", m.getAliqInss13Sal());
        h.put("aliqFgts13Sal", m.getAliqFgts13Sal());
        h.put("salarioBase", m.getColaborador().getSalarioPeriodo());
        h.put("admissao", m.getColaborador().getDataAdmissao());
        h.put("nomeSocialTravesti", m.getColaborador().getNomeSocialTravesti());
        h.put("eventos", new ArrayList());
        return h;
    }

    /**
     * Pads with empty maps up to 13 rows, so the standard layout always receives a full grid. A
     * page that already holds 13 or more rows, as full-page pages can, is left as is.
     */
    private void completarHashEventos(HashMap h) {
        List eventos = (List) h.get("eventos");
        int size = eventos.size();
        // o limite eh de 13 eventos
        for (int i = 0; i < (13 - size); i++) {
            eventos.add(new HashMap());
        }
    }

    /**
     * Produces the display rows. Movement items come first: all of them when exibirEventosZerados
     * is 1, otherwise only those with a value above zero, which drops negatives too. Rows built
     * from movement totals follow: INSS 13th, combined INSS, the optional bank-hours balance, then
     * IRRF for 13th, vacation and salary. Row order decides which page each row lands on.
     */
    private List processItensMovFolha(MovimentoFolha m, Integer tabelaInformativa, Short exibirEventosZerados) {
        List toRet = new ArrayList();
        for (ItemMovimentoFolha it : m.getItensMovimentoFolha()) {
            if (exibirEventosZerados.equals((short) 1)) {
                toRet.add(getHashItem(it, m));
            } else {
                if (it.getValor() > 0) {
                    toRet.add(getHashItem(it, m));
                }
            }
        }

        // Entradas inclusas pelo processo (fora da lista de eventos)
        HashMap it = new HashMap();
        // Type "2" is the code calcularProvDesc counts as a deduction, and these amounts are added
        // to deductions there as well.
        if (m.getVrInss13Sal() > 0) {
            it.put("codigoEvento", null);
            it.put("referenciaEvento", m.getAliqInss13Sal());
            it.put("valor", m.getVrInss13Sal());
            it.put("descricaoEvento", "INSS 13o SALARIO");
            it.put("tipoEvento", "2");
            toRet.add(it);
        }
        // inss das ferias + inss do salario ficou junto
        if (m.getVrInssFerias() > 0 || m.getVrInssSalario() > 0) {
            it = new HashMap();
            it.put("codigoEvento", null);
            it.put("referenciaEvento", m.getAliqInssSalario());
            it.put("valor", m.getVrInssFerias() + m.getVrInssSalario());
            it.put("descricaoEvento", "INSS");
            it.put("tipoEvento", "2");
            toRet.add(it);
        }

        // The bank-hours row is added only when tabelaInformativa is 1 and a record exists for the
        // period end date. Any of positive hours, negative hours or a positive balance qualifies
        // the record.
        if (tabelaInformativa.equals(1)) {
            ColaboradorBancoHoras col = getColaboradorBancoHoras(m.getColaborador(), m.getAberturaPeriodo().getDataFinal());
            if (col != null && (col.getHorasPositivas() > 0 || col.getHorasNegativas() > 0 || col.getSaldoBanco() > 0)) {
                it = new HashMap();
                it.put("codigoEvento", null);
                it.put("referenciaEvento", 0.0);
                it.put("valor", col.getSaldoBanco());
                it.put("descricaoEvento", "SALDO BANCO DE HORAS");

                // Only a balance above zero is type "3". A zero or negative balance is type "4",
                // e.g. horasNegativas 5 with saldoBanco 0 gives a row valued 0 of type "4". This
                // row never enters the totals.
                if (col.getSaldoBanco() > 0) {
                    //positivas
                    it.put("tipoEvento", "3");
                } else {
                    //negativas
                    it.put("tipoEvento", "4");
                }
                toRet.add(it);
            }
        }

        // irrf
        if (m.getVrIrrf13Sal() > 0) {
            it = new HashMap();
            it.put("codigoEvento", null);
            it.put("referenciaEvento", m.getAliqIrrf13Sal());
            it.put("valor", m.getVrIrrf13Sal());
            it.put("descricaoEvento", "IRRF 13o SALARIO");
            it.put("tipoEvento", "2");
            toRet.add(it);
        }

        if (m.getVrIrrfFerias() > 0) {
            it = new HashMap();
            it.put("codigoEvento", null);
            it.put("referenciaEvento", m.getAliqIrrfFerias());
            it.put("valor", m.getVrIrrfFerias());
            it.put("descricaoEvento", "IRRF FERIAS");
            it.put("tipoEvento", "2");
            toRet.add(it);
        }

        if (m.getVrIrrfSalario() > 0) {
            it = new HashMap();
            it.put("codigoEvento", null);
            it.put("referenciaEvento", m.getAliqIrrfSalario());
            it.put("valor", m.getVrIrrfSalario());
            it.put("descricaoEvento", "IRRF SALARIO");
            it.put("tipoEvento", "2");
            toRet.add(it);
        }

        return toRet;
    }

    /**
     * The row's type is the event's rubric code, the same key used for sorting and for the totals.
     * The movement-wide tax values are repeated on every row map.
     */
    private Object getHashItem(ItemMovimentoFolha item, MovimentoFolha m) {
        HashMap it = new HashMap();
        it.put("codigoEvento", item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo());
        it.put("referenciaEvento", item.getReferencia());
        it.put("valor", item.getValor());
        it.put("descricaoEvento", item.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao());
        it.put("tipoEvento", item.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo());
        it.put("vrInssSalario", m.getVrInssSalario());
        it.put("vrInssFerias", m.getVrInssFerias());
        it.put("vrInss13Sal", m.getVrInss13Sal());
        it.put("vrFgtsSalario", m.getVrFgtsSalario());
        it.put("vrFgtsFerias", m.getVrFgtsFerias());
        it.put("vrFgts13Sal", m.getVrFgts13Sal());
        it.put("vrIrrfSalario", m.getVrIrrfSalario());
        it.put("vrIrrfFerias", m.getVrIrrfFerias());
        it.put("vrIrrf13Sal", m.getVrIrrf13Sal());
        it.put("aliqIrrfSalario", m.getAliqIrrfSalario());
        it.put("aliqInssSalario", m.getAliqInssSalario());
        it.put("aliqFgtsSalario", m.getAliqFgtsSalario());
        it.put("aliqIrrfFerias", m.getAliqIrrfFerias());
        it.put("aliqInssFerias", m.getAliqInssFerias());
        it.put("aliqFgtsFerias", m.getAliqFgtsFerias());
        it.put("aliqIrrf13Sal", m.getAliqIrrf13Sal());
        it.put("aliqInss13Sal", m.getAliqInss13Sal());
        it.put("aliqFgts13Sal", m.getAliqFgts13Sal());
        return it;
    }

    /**
     * Totals cover every item of the movement, including those hidden from display. Rubric code
     * "2" adds to deductions, "1" adds to earnings, and any other or null code is ignored. The six
     * INSS and IRRF movement values are then added to deductions, matching the synthesized rows.
     * For example, earnings 3000, item deductions 200, INSS 300 and IRRF 50 give descontos 550 and
     * liquido 2450.
     */
    private void calcularProvDesc(MovimentoFolha mov, HashMap h) {
        double proventos = 0, descontos = 0;
        for (Object o : mov.getItensMovimentoFolha()) {
            ItemMovimentoFolha item = (ItemMovimentoFolha) o;
            String tipoEvento = item.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo();
            Double valor = item.getValor();
            if (tipoEvento != null) {
                if (tipoEvento.equals("2")) {
                    descontos += valor;
                } else if (tipoEvento.equals("1")) {
                    proventos += valor;
                }
            }

        }

        descontos += (mov.getVrInss13Sal() + mov.getVrInssFerias() + mov.getVrInssSalario() + mov.getVrIrrf13Sal() + mov.getVrIrrfFerias() + mov.getVrIrrfSalario());
        h.put("proventos", proventos);
        h.put("descontos", descontos);
        h.put("liquido", (proventos - descontos));

    }

    /**
     * Same paging as getHashDados, but a page holds 28 rows. For example, 30 rows give pages of 28
     * and 2. Padding still stops at 13, so the second page gets 11 empty maps.
     */
    private Collection<? extends MovimentoFolha> getHashDadosFolhaInteira(MovimentoFolha m, Integer nrCopias, Short utilizarFantasia, Integer tabelaInformativa, Short exibirEventosZerados) {
        // o limite eh de 28 eventos
        List<HashMap> toRet = new LinkedList<HashMap>();
        HashMap h = null;
        List movFolhaProcess = processItensMovFolha(m, tabelaInformativa, exibirEventosZerados);
        for (int i = 0; i < movFolhaProcess.size(); i++) {
            HashMap item = (HashMap) movFolhaProcess.get(i);
            if (h == null) {
                h = populateHash(m, utilizarFantasia);
                toRet.add(h);
                calcularProvDesc(m, h);
            } else if ((i) % 28 == 0) {
                h = populateHash(m, utilizarFantasia);
                toRet.add(h);
                calcularProvDesc(m, h);
            }
            ((List) h.get("eventos")).add(item);
        }

        // dupla de paginas 1/x
        int pages = 1;
        int nrPaginas = toRet.size();
        for (HashMap has : toRet) {
            has.put("pagina", pages);
            has.put("paginas", nrPaginas);
            completarHashEventos(has);
            pages += 1;
        }

        // numero de copias
        List aux = new LinkedList();
        for (HashMap has : toRet) {
            int i = 0;
            do {
                aux.add(new HashMap(has));
            } while (++i < nrCopias.intValue());
        }

        return aux;

    }

    /**
     * Prints one standard-layout envelope per allocator item's movement. The options are fixed:
     * one copy, legal company name, no bank-hours row, and zero-value items left out. Only the
     * fixed folha description is passed as a report parameter.
     */
    public JasperPrint getEnvelopePagamentoPorAlocador(AlocadorTomadorServico vo) throws JRException, ExceptionService {
        List<MovimentoFolha> aux = new ArrayList<MovimentoFolha>();
        List<HashMap> auxHash = new ArrayList<HashMap>();
        for (Object o : vo.getItemTomadores()) {
            ItemAlocadorTomadorServico item = (ItemAlocadorTomadorServico) o;
            MovimentoFolha m = item.getMovimentoFolha();
            ordenarEventosMovFolha(m);
            setSalarioPeriodo(m.getColaborador(), m.getAberturaPeriodo().getDataFinal(), m);
            aux.addAll(getHashDados(m, 1, (short) 0, 0, (short) 0));
        }
        HashMap h = new HashMap();
        h.put("DESCRICAO_TIPO_FOLHA", "FOLHA DE PAGAMENTO");
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return RelatorioService.getJasperPrintDataSource((CoreReportUtil.getNewPathOutros() + "OUTROS_ENVELOPE_PAGAMENTO.jasper"), h, aux, 7);
    }

    /**
     * A CNPJ has 14 digits, so any other length falls back to the company's CEI code.
     */
    private Object getCnpjCeiEmpresa(Complemento complemento) {
        if (complemento.getCnpj().length() == 14) {
            return complemento.getCnpj();
        }

        return complemento.getCodCei();
    }

    private ColaboradorBancoHoras getColaboradorBancoHoras(Colaborador colaborador, Date dataFinal) {
        String hql = " select c  from ColaboradorBancoHoras c "
                + " where  c.colaborador = :colaborador  and "
                + " c.controleBdHoras.periodoApuracao = :periodo ";
        // The bank record is matched by employee and by an apuration period equal to the period's
        // end date. uniqueResult gives null when none matches and throws when more than one does.
        return (ColaboradorBancoHoras) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", colaborador).setDate("periodo", dataFinal).uniqueResult();
    }

    /**
     * Prints a single movement in the full-page layout, with one copy, the legal name and
     * zero-value items left out. tbInformativa controls the bank-hours row and is also passed to
     * the report.
     */
    public JasperPrint getEnvelopePorFolha(MovimentoFolha m,Integer tbInformativa) throws ExceptionService, JRException {
        List<ItemMovimentoFolha> l = m.getItensMovimentoFolha();
        for (ItemMovimentoFolha i : l) {
            EventoColaborador e = i.getEventoColaborador();
            Double valor = e.getValor();
            if (valor.equals(0.0)) {
                System.out.println(valor);
            }
        }
        // Sorting and setting the salary come before page building for the same reasons as in
        // getEnvelopePagamento.
        ordenarEventosMovFolha(m);
        setSalarioPeriodo(m.getColaborador(), m.getAberturaPeriodo().getDataFinal(), m);
        
        
        List<MovimentoFolha> aux = new ArrayList<MovimentoFolha>();
            aux.addAll(getHashDadosFolhaInteira(m, 1, (short) 0, tbInformativa, (short) 0));
        HashMap h = new HashMap();

        // The heading comes from the movement's own calculation type, in upper case, instead of a
        // caller-supplied description.
        h.put("DESCRICAO_TIPO_FOLHA", m.getAberturaPeriodo().getTipoCalculo().getDescricao().toUpperCase());
        h.put("TABELA_INFORMATIVA", tbInformativa);
        

            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            return RelatorioService.getJasperPrintDataSource((CoreReportUtil.getNewPathOutros() + "outros_envelope_pagamento_tela_cheia.jasper"), h, aux, 7);
    }

}
