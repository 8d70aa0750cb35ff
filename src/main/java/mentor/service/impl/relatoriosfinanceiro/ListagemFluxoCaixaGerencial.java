/*
 * Builds the data for a managerial cash-flow report. The public gerarFluxoCaixa returns a map with
 * two entries: the balances of the selected value accounts under "saldos", and a date-ordered list
 * of MovimentosTitulos buckets under "titulos". Title rows come from a native SQL query over
 * saldo_titulos_proc and are split across managerial ledger entries. Planned cash-flow entries
 * come from an HQL query, are expanded into one dated occurrence per month and are then clipped to
 * the report period. Both kinds of row are HashMaps keyed by upper-case aliases; they are tagged
 * with TIPO, merged, sorted by date and account code, and grouped by date with payable/receivable
 * and provisioned/realized totals.
 */
package mentor.service.impl.relatoriosfinanceiro;

import com.touchcomp.basementor.constants.enums.situacaocobranca.EnumConstSituacaoCobranca;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.MovimentosTitulos;
import mentor.utilities.agenciavalor.AgenciaValorUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Has no fields; every query runs on the session obtained from CoreBdUtil at call time, so nothing
 * is kept between reports.
 */
class ListagemFluxoCaixaGerencial {

    /**
     * tipoData selects the date that drives both the period filter and the grouping: 0 uses the
     * due date, 1 the compensation date, and any other value filters titles by registration date
     * while grouping on the compensation date key. tipoSaldo 0 picks balances by issue date and
     * any other value by compensation date. listCarteira must be non-null; an empty list means no
     * carteira filter.
     */
    public HashMap gerarFluxoCaixa(Date dataIn, Date dataFim, Short tipoData, Short filtrarEmpresa, Long empInicial, Long empFinal, Date dataListagem,
            Short tipoSaldo, Short provisaoInicial, Short provisaoFinal, List<CarteiraCobranca> listCarteira, Short filtrarCentroCusto, Long idCentroCusto, Short tipoRelatorio) throws ExceptionDatabase, ExceptionService {

        HashMap paramsRel = new HashMap();
        List instituicoes = findInstituicaoFinanceiraFluxoCaixa(filtrarEmpresa, empInicial, empFinal, listCarteira);
        // The balance list follows the order of the account list returned just above, one balance
        // per account.
        List saldos = putSaldos(instituicoes, dataListagem, tipoSaldo);
        List titulos = getDadosFluxo(dataIn, dataFim, tipoData, dataListagem, filtrarEmpresa, empInicial, empFinal, provisaoInicial, provisaoFinal, listCarteira, tipoRelatorio, filtrarCentroCusto, idCentroCusto);

        paramsRel.put("saldos", saldos);
        paramsRel.put("titulos", titulos);

        return paramsRel;
    }

    /**
     * Returns the ContaValores flagged for printing in the cash flow, optionally limited to an
     * empresa id range. When carteiras are given, it keeps only the accounts that some carteira
     * points to, each once, in query order. For example, accounts A, B and C with carteiras linked
     * to B, B and C give [B, C].
     */
    private List findInstituicaoFinanceiraFluxoCaixa(Short filtrarEmpresa, Long empInicial, Long empFinal, List<CarteiraCobranca> listCarteira) {

        List<ContaValores> listContas = new ArrayList();
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria c = s.createCriteria(DAOFactory.getInstance().getDAOContaValores().getVOClass());
        // The aliases let the empresa restriction reach through agenciaValor to its empresa;
        // createAlias joins are inner, so accounts without an agency or company are not returned.
        c.createAlias("agenciaValor", "agValor");
        c.createAlias("agValor.empresa", "emp");
        c.add(Restrictions.eq("imprimirSaldoFluxoCaixa", (short) 1));

        // The null check lets callers pass null to mean no company filter.
        if ((filtrarEmpresa != null) && (filtrarEmpresa == (short) 1)) {
            c.add(Restrictions.between("emp.identificador", empInicial, empFinal));
        }

        List l = c.list();

        if (listCarteira.isEmpty()) {
            return l;
        } else {
            for (Object o : l) {
                ContaValores cv = (ContaValores) o;
                for (CarteiraCobranca cc : listCarteira) {
                    if (cc.getContaValor().equals(cv)) {
                        // Several carteiras can share one account, so this check keeps each
                        // account only once.
                        if (!listContas.contains(cv)) {
                            listContas.add(cv);
                        }
                    }
                }
            }

            return listContas;
        }
    }

    /**
     * Produces one MovimentosTitulos per distinct date, in ascending date order. Title rows and
     * flow-entry rows are merged, sorted and then walked once: consecutive rows with the same date
     * go into the same bucket and add to its totals.
     */
    private List getDadosFluxo(Date dataIn, Date dataFim, Short tipoData, Date dataBase, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short provisaoInicial, Short provisaoFinal, List<CarteiraCobranca> listCarteira, Short tipoRelatorio, Short filtrarCentroCusto, Long idCentroCusto) throws ExceptionDatabase {
        List result = new LinkedList();

        List titulos = findTitulosFluxoCaixa(tipoData, dataIn, dataFim, dataBase, filtrarEmpresa, empresaInicial, empresaFinal, provisaoInicial, provisaoFinal, listCarteira, tipoRelatorio, filtrarCentroCusto, idCentroCusto);
        List lancamentoFluxoCaixa = findLancamentosFluxoCaixa(tipoData, dataIn, dataFim, provisaoInicial, provisaoFinal, filtrarEmpresa, empresaInicial, empresaFinal);
        // TIPO marks where each map came from, so the report can tell titles from planned entries
        // after the two lists are merged.
        setInfoTitulos(titulos);
        setInfoFluxoCaixa(lancamentoFluxoCaixa);

        // The list returned by the title query is extended in place, so one sort and one grouping
        // pass cover both sources.
        titulos.addAll(lancamentoFluxoCaixa);

        // The grouping below opens a new bucket only when the date differs from the previous row,
        // so without this sort the same date could produce several buckets.
        order(titulos, tipoData);

        Date last = null;
        // This key must match the one intervaloDatas writes on flow rows, which uses the same
        // tipoData == 0 test.
        String tipoDT = tipoData == (short) 0 ? "DATA_VENCIMENTO" : "DATA_COMPENSACAO";

        MovimentosTitulos m = null;
        for (Object o : titulos) {
            HashMap a = (HashMap) o;

            Date current = (Date) a.get(tipoDT);
            // title rows bring their columns' types (smallint, double); flow entries Integer, BigDecimal
            Integer pagRec = ((Number) a.get("PAG_REC")).intValue();
            Integer provisao = ((Number) a.get("PROVISAO")).intValue();
            Number valorBig = (Number) a.get("VALOR");
            // A null value counts as zero, and rewriting VALOR as a Double leaves every row with
            // the same numeric type for whatever reads the buckets.
            Double valor = valorBig == null ? 0.0 : valorBig.doubleValue();
            a.put("VALOR", valor);
            // Example: rows dated 05/03, 05/03 and 06/03 give two buckets, the first holding two
            // rows.
            if ((last == null) || (!current.equals(last))) {
                last = current;
                m = new MovimentosTitulos();
                m.setData(last);
                result.add(m);
            }

            // PAG_REC 0 feeds the pag totals and any other value the rec totals; within each,
            // PROVISAO 0 feeds provisionado and any other value realizado. For example, PAG_REC 1,
            // PROVISAO 0 and VALOR 100 add 100 to recProvisionado.
            if (pagRec == 0) {
                if (provisao == 0) {
                    m.setPagProvisionado(valor + m.getPagProvisionado());
                } else {
                    m.setPagRealizado(valor + m.getPagRealizado());
                }
            } else if (provisao == 0) {
                m.setRecProvisionado(valor + m.getRecProvisionado());
            } else {
                m.setRecRealizado(valor + m.getRecRealizado());
            }
            m.getTitulos().add(a);
        }

        return result;
    }

    /**
     * Runs a native SQL query whose parameters depend on tipoData and the filters, and returns one
     * map per title and ledger-entry pair.
     */
    private List findTitulosFluxoCaixa(Short tipoData, Date dataIn, Date dataFim, Date dataBase, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short provisaoInicial, Short provisaoFinal, List<CarteiraCobranca> listCarteira, Short tipoRelatorio, Short filtrarCentroCusto, Long idCentroCusto) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        // VALOR scales the ledger entry by the title's remaining balance over its face value. For
        // example, l.valor 300 with saldo 50 and valor_titulo 100 gives 150. The CASE uses 1 as
        // the divisor when valor_titulo is zero or negative, which avoids division by zero.
        // DATA_COMPENSACAO adds the carteira's compensation days to the due date. Carteiras whose
        // situation is DESCONTADA are excluded.
        String hql = "select "
                + " s.id_titulo as IDENTIFICADOR,"
                + " ger.codigo as CODIGO,"
                + " ger.descricao as DESCRICAO,"
                + " t.pag_rec as PAG_REC,"
                + " p.nome as NOME,"
                + " T.id_empresa AS ID_EMPRESA,"
                + " T.provisao AS PROVISAO,"
                + " T.data_vencimento AS DATA_VENCIMENTO,"
                + " s.valor_titulo as VALOR_TITULO,"
                + " (l.valor * (s.valor_saldo/(CASE WHEN s.valor_titulo > 0 THEN s.valor_titulo ELSE 1 END))) as VALOR,"
                + " T.data_vencimento+C.dias_conpensacao as DATA_COMPENSACAO, "
                + " cc.nome     AS CENTRO_CUSTO, "
                + " s.DATA_EMISSAO AS DATA_EMISSAO "
                + " from saldo_titulos_proc(:TIPO,:DATA_SALDO,:DATA_BASE_EMISSAO, "//filtro do tipo base de emissao
                + " null,null,null,null,:DATA_INICIAL, :DATA_FINAL,"
                + ":ID_EMPRESA_INICIAL,:ID_EMPRESA_FINAL,:PROVISAO_INICIAL,:PROVISAO_FINAL, "
                + ":DATA_COMP_INICIAL,:DATA_COMP_FINAL,"
                + ":PAG_REC_INICIAL,:PAG_REC_FINAL,"
                + ":DATA_CADASTRO_INI,:DATA_CADASTRO_FIN,"
                + "null) s  inner join titulo t "
                + "on t.id_titulo = s.id_titulo "
                + "inner join titulo_lanc_ctb_gerencial tl on tl.id_titulo = t.id_titulo "
                + "inner join lancamento_ctb_gerencial l on l.id_lancamento_ctb_gerencial = tl.id_lancamento_ctb_gerencial "
                + "inner join pessoa p on p.id_pessoa = t.id_pessoa "
                + "INNER JOIN carteira_cobranca C ON C.id_carteira_cobranca = T.id_carteira_cobranca "
                + "inner join SITUACAO_COBRANCA ss on c.ID_SITUACAO_COBRANCA = ss.ID_SITUACAO_COBRACA "
                + "inner join plano_conta_gerencial ger on ger.id_plano_conta_gerencial = l.id_plano_conta_gerencial "
                + "left join centro_custo cc on cc.id_centro_custo = l.id_centro_custo "
                + " where ss.TIPO_COBRANCA <>:SITUACAO_DESCONTADA";
        // The identifiers are written into the SQL text. For ids 4, 7 and 9 the loop appends
        // "4,7,9 )": the count reaches 1 on the last element, which closes the list.
        if (!listCarteira.isEmpty()) {
            hql += " and C.id_carteira_cobranca in ( ";
            int count = listCarteira.size();
            for (CarteiraCobranca cc : listCarteira) {
                hql += cc.getIdentificador().toString();
                if (count == 1) {
                    hql += " ) ";
                    break;
                }
                hql += ",";
                count--;
            }
        }
        // The condition and its parameter binding further down use the same test; if only one of
        // them ran, the query would have an unbound or unknown parameter.
        if (ToolMethods.isEquals(filtrarCentroCusto, (short) 1)) {
            hql += " and cc.id_centro_custo = :ID_CENTRO_CUSTO";
        }
        // This ordering is replaced later by order(), which sorts by date first.
        hql += " order by ger.codigo";
        Query q = s.createSQLQuery(hql);

        q.setDate("DATA_SALDO", dataBase);
        q.setShort("TIPO", tipoRelatorio);
        // The issue-date base parameter is always bound to null.
        q.setDate("DATA_BASE_EMISSAO", null);

        q.setShort("SITUACAO_DESCONTADA", EnumConstSituacaoCobranca.DESCONTADA.getEnumId());
        q.setShort("PROVISAO_INICIAL", provisaoInicial);
        q.setShort("PROVISAO_FINAL", provisaoFinal);
        // The range 0 to 1 takes both payable and receivable titles.
        q.setShort("PAG_REC_INICIAL", (short) 0);
        q.setShort("PAG_REC_FINAL", (short) 1);
        // filtrarEmpresa is unboxed here, so it must be non-null at this point. Without the
        // filter, a fixed range from 0 to 99999 is bound.
        if (filtrarEmpresa == (short) 1) {
            q.setLong("ID_EMPRESA_INICIAL", empresaInicial);
            q.setLong("ID_EMPRESA_FINAL", empresaFinal);
        } else {
            q.setLong("ID_EMPRESA_INICIAL", 0l);
            q.setLong("ID_EMPRESA_FINAL", 99999l);
        }

        // Exactly one of the three date ranges (due, compensation or registration) receives the
        // report period; the other two are bound to null.
        if (tipoData == 0) {
            q.setDate("DATA_INICIAL", dataIn);
            q.setDate("DATA_FINAL", dataFim);
            q.setDate("DATA_COMP_INICIAL", null);
            q.setDate("DATA_COMP_FINAL", null);
            q.setDate("DATA_CADASTRO_INI", null);
            q.setDate("DATA_CADASTRO_FIN", null);
        } else if (tipoData == 1) {
            q.setDate("DATA_INICIAL", null);
            q.setDate("DATA_FINAL", null);
            q.setDate("DATA_CADASTRO_INI", null);
            q.setDate("DATA_CADASTRO_FIN", null);
            q.setDate("DATA_COMP_INICIAL", dataIn);
            q.setDate("DATA_COMP_FINAL", dataFim);
        } else {
            q.setDate("DATA_INICIAL", null);
            q.setDate("DATA_FINAL", null);
            q.setDate("DATA_CADASTRO_INI", dataIn);
            q.setDate("DATA_CADASTRO_FIN", dataFim);
            q.setDate("DATA_COMP_INICIAL", null);
            q.setDate("DATA_COMP_FINAL", null);
        }
        if (ToolMethods.isEquals(filtrarCentroCusto, (short) 1)) {
            q.setLong("ID_CENTRO_CUSTO", idCentroCusto);
        }
        // Rows become maps keyed by column alias, and the rest of the class reads them by these
        // upper-case names.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List qu = q.list();

        return qu;
    }

    /**
     * Sorts in place by the date chosen by tipoData and then by CODIGO. Every row needs a non-null
     * date and CODIGO, or the comparator throws.
     */
    private void order(List titulos, final Short tipoData) {
        Collections.sort(titulos, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                HashMap h = (HashMap) o1;
                HashMap h1 = (HashMap) o2;
                if (tipoData == 0) {
                    Date d = (Date) h.get("DATA_VENCIMENTO");
                    Date d1 = (Date) h1.get("DATA_VENCIMENTO");

                    String cod = (String) h.get("CODIGO");
                    String cod1 = (String) h1.get("CODIGO");

                    // For rows on the same day, the account code decides the order, for example
                    // "1.01" before "2.03".
                    if (d.equals(d1)) {
                        return cod.compareTo(cod1);
                    }

                    return d.compareTo(d1);

                } else {
                    Date d = (Date) h.get("DATA_COMPENSACAO");
                    Date d1 = (Date) h1.get("DATA_COMPENSACAO");

                    String cod = (String) h.get("CODIGO");
                    String cod1 = (String) h1.get("CODIGO");

                    if (d.equals(d1)) {
                        return cod.compareTo(cod1);
                    }

                    return d.compareTo(d1);
                }
            }
        });
    }

    /**
     * Returns one balance per account, in account order. tipoSaldo must be non-null.
     */
    private List putSaldos(List instituicoes, Date dataListagem, Short tipoSaldo) throws ExceptionService {

        List saldos = new ArrayList();

        for (Object o : instituicoes) {
            if (tipoSaldo.equals(Short.valueOf("0"))) {
                saldos.add(AgenciaValorUtilities.findSaldoContaEmissao(dataListagem, (ContaValores) o));
            } else {
                saldos.add(AgenciaValorUtilities.findSaldoContaCompensacao(dataListagem, (ContaValores) o));
            }

        }
        return saldos;

    }

    /**
     * Loads the planned cash-flow entries of the LancamentoFluxoCaixa entity, then expands them
     * monthly and clips them to the period.
     */
    private List findLancamentosFluxoCaixa(Short tipoData, Date dataIn, Date dataFim, Short provisaoInicial, Short provisaoFinal, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal) throws ExceptionDatabase {

        Session s = CoreBdUtil.getInstance().getSession();

        // An entry is selected when its validity span from dataVencimentoInicial to
        // dataVencimentoFinal overlaps the report period, or when it has no final date and starts
        // on or before dataIn. Open-ended entries that start inside the period are caught by the
        // initial-date BETWEEN test.
        String hql = "SELECT DISTINCT l.identificador  AS IDENTIFICADOR,\n"
                + "                l.pagRec AS PAG_REC,\n"
                + "                l.descricao AS DESCRICAO_LANC,\n"
                + "                l.provisao AS PROVISAO,\n"
                + "                l.valor  AS VALOR,\n"
                + "                l.diaBaseVencimento        AS DIA_BASE_VENCIMENTO,\n"
                + "                l.dataVencimentoInicial    AS DATA_VENCIMENTO_INICIAL,\n"
                + "                l.dataVencimentoFinal      AS DATA_VENCIMENTO_FINAL,\n"
                + "                l.observacao               AS OBSERVACAO,\n"
                + "                l.tipoDataVencimento       AS TIPO_DATA_VENCIMENTO,\n"
                + "                c.codigo                   AS CODIGO,\n"
                + "                c.descricao                AS DESCRICAO\n"
                + "\n"
                + "FROM LancamentoFluxoCaixa l\n"
                + "INNER JOIN l.contaGerencial c\n"
                + "\n"
                + "WHERE ( ( l.dataVencimentoInicial >= :dataIn AND l.dataVencimentoFinal <= :dataFim )\n"
                + "    OR ( :dataIn  BETWEEN l.dataVencimentoInicial AND l.dataVencimentoFinal )\n"
                + "    OR ( :dataFim BETWEEN l.dataVencimentoInicial AND l.dataVencimentoFinal )\n"
                + "    OR ( l.dataVencimentoInicial BETWEEN :dataIn AND :dataFim )\n"
                + "    OR ( :dataIn >= l.dataVencimentoInicial AND l.dataVencimentoFinal IS NULL ) )\n"
                + "AND ( l.provisao BETWEEN :provisaoInicial AND :provisaoFinal )\n";
        // The condition and the parameter bindings below must use the same test, or HQL would
        // reject the unbound or unknown parameters.
        if (filtrarEmpresa == (short) 1) {
            hql += " AND ( l.empresa.identificador BETWEEN :empInicial AND :empFinal ) ";
        }
        hql += "GROUP BY l.identificador, l.pagRec, l.descricao, l.provisao,\n"
                + "l.valor, l.diaBaseVencimento, l.dataVencimentoInicial,\n"
                + "l.dataVencimentoFinal, l.observacao, l.tipoDataVencimento, c.codigo, c.descricao\n";

        Query q = s.createQuery(hql);
        if (filtrarEmpresa == (short) 1) {
            q.setLong("empInicial", empresaInicial);
            q.setLong("empFinal", empresaFinal);
        }
        q.setShort("provisaoInicial", provisaoInicial);
        q.setShort("provisaoFinal", provisaoFinal);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List list = q.list();
        // The order matters: the expansion creates the dated occurrences, and the overloaded
        // gerarFluxoCaixa then drops the ones outside the period.
        return gerarFluxoCaixa(intervaloDatas(list, tipoData, dataIn, dataFim), dataIn, dataFim, tipoData);
    }

    /**
     * Expands each entry into monthly copies that carry DATA_VENCIMENTO or DATA_COMPENSACAO,
     * depending on tipoData. DIA_BASE_VENCIMENTO must map to Integer and TIPO_DATA_VENCIMENTO to
     * Short for the casts to succeed.
     */
    private List intervaloDatas(List list, Short tipoData, Date dataFluxoIni, Date dataFluxoFin) {
        List aux = new ArrayList();

        for (Object o : list) {
            HashMap h = (HashMap) o;
            Date dataVencimentoInicial = (Date) h.get("DATA_VENCIMENTO_INICIAL");
            Date dataVencimentoFinal = (Date) h.get("DATA_VENCIMENTO_FINAL");
            Integer diaVencimentoBase = (Integer) h.get("DIA_BASE_VENCIMENTO");
            Short tipoDataVencimento = (Short) h.get("TIPO_DATA_VENCIMENTO");

            // An entry with TIPO_DATA_VENCIMENTO 0 starts at its own initial date and spans up to
            // its final date. Any other type starts at the report start and spans the report
            // period.
            if (tipoDataVencimento.equals((short) 0)) {
                Integer count = DateUtil.getMesesEntreDatas(dataVencimentoInicial, dataVencimentoFinal, false);

                // The loop bound is inclusive, so count + 1 occurrences are made; the i-th falls i
                // months after the starting month.
                for (int i = 0; i <= count; i++) {
                    HashMap hash = new HashMap();
                    // Each occurrence gets its own map, so setting its date does not change the
                    // other occurrences or the source row.
                    hash = cloneHash(h);
                    if (tipoData == 0) {
                        hash.put("DATA_VENCIMENTO", alterarPeriodoConformeDiaBase(dataVencimentoInicial, diaVencimentoBase, i));
                    } else {
                        hash.put("DATA_COMPENSACAO", alterarPeriodoConformeDiaBase(dataVencimentoInicial, diaVencimentoBase, i));
                    }
                    aux.add(hash);
                }
            } else {
                Integer count = DateUtil.getMesesEntreDatas(dataFluxoIni, dataFluxoFin, false);

                for (int i = 0; i <= count; i++) {
                    HashMap hash = new HashMap();
                    hash = cloneHash(h);
                    if (tipoData == 0) {
                        hash.put("DATA_VENCIMENTO", alterarPeriodoConformeDiaBase(dataFluxoIni, diaVencimentoBase, i));
                    } else {
                        hash.put("DATA_COMPENSACAO", alterarPeriodoConformeDiaBase(dataFluxoIni, diaVencimentoBase, i));
                    }
                    aux.add(hash);
                }

            }
        }
        return aux;
    }

    /**
     * Copies the entry fields and converts PAG_REC and PROVISAO from Short to Integer and VALOR
     * from Double to BigDecimal. VALOR must be a non-null Double. The date key is not copied; the
     * caller adds it.
     */
    private HashMap cloneHash(HashMap hashOld) {
        HashMap hashNew = new HashMap();
        Short pagRecOld = (Short) hashOld.get("PAG_REC");
        Short provisaoOld = (Short) hashOld.get("PROVISAO");
        Double valorOld = (Double) hashOld.get("VALOR");

        hashNew.put("IDENTIFICADOR", hashOld.get("IDENTIFICADOR"));
        hashNew.put("PAG_REC", pagRecOld.intValue());
        hashNew.put("DESCRICAO_LANC", hashOld.get("DESCRICAO_LANC"));
        hashNew.put("PROVISAO", provisaoOld.intValue());
        hashNew.put("VALOR", BigDecimal.valueOf(valorOld));
        hashNew.put("DIA_BASE_VENCIMENTO", hashOld.get("DIA_BASE_VENCIMENTO"));
        hashNew.put("DATA_VENCIMENTO_INICIAL", hashOld.get("DATA_VENCIMENTO_INICIAL"));
        hashNew.put("DATA_VENCIMENTO_FINAL", hashOld.get("DATA_VENCIMENTO_FINAL"));
        hashNew.put("OBSERVACAO", hashOld.get("OBSERVACAO"));
        hashNew.put("TIPO_DATA_VENCIMENTO", hashOld.get("TIPO_DATA_VENCIMENTO"));
        hashNew.put("CODIGO", hashOld.get("CODIGO"));
        hashNew.put("DESCRICAO", hashOld.get("DESCRICAO"));

        return hashNew;
    }

    /**
     * Builds a date on day diaBaseVenc of the month i months after d's month, in d's year, and
     * returns it as java.sql.Date. For example, d 15/03/2024 with base day 5 and i 2 gives
     * "5/5/2024".
     */
    private Date alterarPeriodoConformeDiaBase(Date d, Integer diaBaseVenc, int i) {
        String diaBase = String.valueOf(diaBaseVenc);
        String data = DateUtil.dateToStr(d);
        // The month is read from characters 3 and 4 and the year from characters 6 to 9 of the
        // formatted text, so this relies on dateToStr giving a dd/MM/yyyy layout.
        String mes = data.substring(3, 5);
        Integer m = Integer.parseInt(mes) + i;
        String ano = data.substring(6, 10);
        String strDate = diaBase + "/" + m + "/" + ano;
        Date newDate = DateUtil.strToDate(strDate);
        return DateUtil.toSQLDate(newDate);
    }

    /**
     * This keeps only the expanded occurrences whose date falls in the report period. Open-ended
     * entries (no final due date) are kept on the period start or after their initial date and
     * strictly inside the period. Other entries are kept on either period boundary or strictly
     * inside it.
     */
    private List gerarFluxoCaixa(List list, Date dataFluxoIni, Date dataFluxoFin, short tipoData) {
        List aux = new ArrayList();
        for (Object o : list) {
            HashMap h = (HashMap) o;

            // The date key chosen here must match the one intervaloDatas wrote for the same
            // tipoData.
            if (tipoData == 0) {

                Date dataVencimento = (Date) h.get("DATA_VENCIMENTO");
                Date vencFinal = (Date) h.get("DATA_VENCIMENTO_FINAL");
                Date vencInicial = (Date) h.get("DATA_VENCIMENTO_INICIAL");

                // Open-ended entry on the first day of the period, or after its own start and
                // strictly inside the period.
                if ((vencFinal == null && dataVencimento.equals(dataFluxoIni)) || (vencFinal == null && dataVencimento.after(vencInicial) && dataVencimento.after(dataFluxoIni) && dataVencimento.before(dataFluxoFin))) {
                    aux.add(h);
                } else {
                    // The boundary tests in this branch do not check vencFinal, so an open-ended
                    // occurrence on the period's last day is also kept here.
                    if (dataFluxoIni.equals(dataVencimento) || dataFluxoFin.equals(dataVencimento) || (vencFinal != null && dataVencimento.after(dataFluxoIni) && dataVencimento.before(dataFluxoFin))) {
                        aux.add(h);
                    }
                }

            } else {

                Date dataCompesacao = (Date) h.get("DATA_COMPENSACAO");
                Date vencFinal = (Date) h.get("DATA_VENCIMENTO_FINAL");
                Date vencInicial = (Date) h.get("DATA_VENCIMENTO_INICIAL");

                // The compensation date goes through the same open-ended and boundary rules as the
                // due date in the branch above.
                if ((vencFinal == null && dataCompesacao.equals(dataFluxoIni)) || (vencFinal == null && dataCompesacao.after(vencInicial) && dataCompesacao.after(dataFluxoIni) && dataCompesacao.before(dataFluxoFin))) {
                    aux.add(h);
                } else {
                    if (dataFluxoIni.equals(dataCompesacao) || dataFluxoFin.equals(dataCompesacao) || (vencFinal != null && dataCompesacao.after(dataFluxoIni) && dataCompesacao.before(dataFluxoFin))) {
                        aux.add(h);
                    }
                }
            }
        }
        return aux;
    }

    /**
     * TIPO 0 marks rows that come from titles.
     */
    private void setInfoTitulos(List titulos) {
        for (Object o : titulos) {
            HashMap h = (HashMap) o;
            h.put("TIPO", 0);
        }
    }

    /**
     * TIPO 1 marks rows that come from planned cash-flow entries.
     */
    private void setInfoFluxoCaixa(List fluxoCaixa) {
        for (Object o : fluxoCaixa) {
            HashMap h = (HashMap) o;
            h.put("TIPO", 1);
        }
    }

}
