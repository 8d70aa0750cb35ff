/*
 * Builds the data for a cash-flow listing and returns it as a map with two entries. "saldos" holds
 * one balance per selected value account, plus optional credit and debit totals from advance
 * payments. "titulos" holds MovimentosTitulos, one per distinct date, summing four kinds of
 * amounts. Open titles, third-party cheques, own cheques and recurring cash-flow entries are each
 * read by an HQL query into maps keyed by the select aliases. Those maps are tagged, merged,
 * sorted on one date key and grouped. tipoData chooses that key everywhere: 0 means due date, any
 * other value means compensation date.
 */
package mentor.service.impl.relatoriosfinanceiro;

import com.touchcomp.basementor.constants.enums.situacaocobranca.EnumConstSituacaoCobranca;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ContaValores;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import mentor.dao.DAOFactory;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.MovimentosTitulos;
import mentor.model.impl.SaldoContaValores;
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
 * Has no fields; every call reads again through the session returned by CoreBdUtil, so results
 * reflect the database at call time.
 */
class ListagemFluxoCaixa {

    /**
     * Entry point. Accounts are found first because putSaldos needs them. The movement list is
     * built independently from the same company and carteira filters. listCarteira must be
     * non-null, since every finder calls isEmpty on it; an empty list means no carteira filter.
     */
    public HashMap gerarFluxoCaixa(Date dataIn, Date dataFim, Short tipoTitulos, Short tipoData, Short filtrarEmpresa, Long empInicial, Long empFinal, Date dataListagem, Short tipoSaldo, Short saldoAntecipacoes, List<CarteiraCobranca> listCarteira) throws ExceptionDatabase, ExceptionService {
        HashMap paramsRel = new HashMap();
        List instituicoes = findInstituicaoFinanceiraFluxoCaixa(filtrarEmpresa, empInicial, empFinal, listCarteira);
        List saldos = putSaldos(instituicoes, dataListagem, tipoSaldo, saldoAntecipacoes);
        List titulos = getDadosFluxo(dataIn, dataFim, tipoTitulos, tipoData, dataListagem, filtrarEmpresa, empInicial, empFinal, tipoSaldo, listCarteira);
        paramsRel.put("saldos", saldos);
        paramsRel.put("titulos", titulos);
        return paramsRel;
    }

    private List findInstituicaoFinanceiraFluxoCaixa(Short filtrarEmpresa, Long empInicial, Long empFinal, List<CarteiraCobranca> listCarteira) {
        List<ContaValores> listContas = new ArrayList<ContaValores>();
        Session s = CoreBdUtil.getInstance().getSession();
        // Criteria over the ContaValores entity class. It joins through the account's agency to
        // its company, so the optional company range can be checked on emp.identificador.
        Criteria c = s.createCriteria(DAOFactory.getInstance().getDAOContaValores().getVOClass());
        c.createAlias("agenciaValor", "agValor");
        c.createAlias("agValor.empresa", "emp");
        // Only accounts flagged with 1 for printing their balance in the cash flow are listed.
        c.add(Restrictions.eq("imprimirSaldoFluxoCaixa", (short) 1));
        // The null check lets a missing flag mean no company filter here. The other finders
        // compare filtrarEmpresa == 1 directly.
        if ((filtrarEmpresa != null) && (filtrarEmpresa == 1)) {
            c.add(Restrictions.between("emp.identificador", empInicial, empFinal));
        }
        List l = c.list();
        // With no carteira filter, every flagged account is returned as the query gave it.
        if (listCarteira.isEmpty()) {
            return l;
        }
        // Keeps an account only if some selected carteira points to it through getContaValor. The
        // contains check stops two carteiras on the same account from listing it twice. For
        // example, carteiras A and B on account X and carteira C on Y give [X, Y].
        for (Object o : l) {
            ContaValores cv = (ContaValores) o;
            for (CarteiraCobranca cc : listCarteira) {
                if (cc.getContaValor().equals(cv)) {
                    if (!listContas.contains(cv)) {
                        listContas.add(cv);
                    }
                }
            }
        }
        return listContas;
    }

    private List getDadosFluxo(Date dataIn, Date dataFim, Short tipoTitulos, Short tipoData, Date dataBase, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, Short tipoSaldo, List<CarteiraCobranca> listCarteira) throws ExceptionDatabase {
        List result = new LinkedList();
        // The four lists are fetched separately, and their maps are then tagged so rows from
        // different sources can be told apart. Own cheques come back empty unless tipoData is 0,
        // tipoSaldo is 1 and tipoTitulos is -1 or 0.
        List titulos = findTitulosFluxoCaixa(tipoData, dataIn, dataFim, dataBase, tipoTitulos, filtrarEmpresa, empresaInicial, empresaFinal, listCarteira);
        List lancamentoFluxoCaixa = findLancamentosFluxoCaixa(tipoData, dataIn, dataFim, tipoTitulos, filtrarEmpresa, empresaInicial, empresaFinal);
        List cheques = findChequeTerceirosFluxoCaixa(tipoData, dataIn, dataFim, filtrarEmpresa, empresaInicial, empresaFinal, listCarteira);
        List chequesProprios = findChequePropriosFluxoCaixa(tipoData, dataIn, dataFim, filtrarEmpresa, empresaInicial, empresaFinal, tipoTitulos, tipoSaldo, listCarteira);
        setInfoTitulos(titulos);
        setInfoCheques(cheques);
        setInfoChequesProprios(chequesProprios);
        setInfoFluxoCaixa(lancamentoFluxoCaixa);
        // Everything is appended to the titles list, so that list becomes the single merged list
        // that is sorted and grouped.
        titulos.addAll(cheques);
        titulos.addAll(chequesProprios);
        titulos.addAll(lancamentoFluxoCaixa);
        // Sorting is required for grouping. A new MovimentosTitulos starts whenever the date
        // differs from the previous row, so unsorted input such as d1, d2, d1 would give three
        // groups instead of two. Collections.sort is stable, so rows on the same date keep their
        // order: titles, third-party cheques, own cheques, then cash-flow entries.
        order(titulos, tipoData);
        Date last = null;
        // Lancamento rows carry only the key matching tipoData, set in intervaloDatas. This works
        // because both the sort and this loop read only that key.
        String tipoDT = (tipoData == 0) ? "DATA_VENCIMENTO" : "DATA_COMPENSACAO";
        MovimentosTitulos m = null;
        for (Object o : titulos) {
            HashMap a = (HashMap) o;
            Date current = (Date) a.get(tipoDT);
            Short pagRec = (Short) a.get("PAG_REC");
            Short provisao = (Short) a.get("PROVISAO");
            Double valor = (Double) a.get("VALOR");
            // Dates are compared with equals. For sorted dates d1, d1, d2, the first two rows fill
            // one movement and the third opens another.
            if (last == null || !current.equals(last)) {
                last = current;
                m = new MovimentosTitulos();
                m.setData(last);
                result.add(m);
            }
            // PAG_REC 0 counts as payable and any other value as receivable. PROVISAO 0 counts as
            // provisioned and any other value as realized. Third-party cheques were tagged 1/1, so
            // they add to received-realized; own cheques were tagged 0/0, so they add to
            // paid-provisioned.
            if (pagRec == 0) {
                if (provisao == 0) {
                    m.setPagProvisionado(valor + m.getPagProvisionado());
                } else {
                    m.setPagRealizado(valor + m.getPagRealizado());
                }
            } else {
                if (provisao == 0) {
                    m.setRecProvisionado(valor + m.getRecProvisionado());
                } else {
                    m.setRecRealizado(valor + m.getRecRealizado());
                }
            }
            // The row map itself is kept on the movement, so the listing can show each item under
            // its date.
            m.getTitulos().add(a);
        }
        return result;
    }

    private List findTitulosFluxoCaixa(Short tipoData, Date dataIn, Date dataFim, Date dataBase, short tipoTitulos, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal, List<CarteiraCobranca> listCarteira) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        // The right join to titulo keeps titles that have no settlements at all; their sum is null
        // and coalesces to 0. VALOR is the open amount at dataBase. A settlement counts when it
        // has no settlement group or its group was liquidated on or before dataBase. For example,
        // a title of 100 with settlements of 30 liquidated before dataBase and 20 after gives 70.
        String hql = "select t.identificador as IDENTIFICADOR, t.pessoa.nome as NOME, t.pagRec as PAG_REC, "
                + "t.provisao as PROVISAO,  t.valor - coalesce(sum(case when (g is null or g.dataLiquidacao<=:dataBase) then b.valor else 0.0 end),0) as VALOR, t.dataVencimento as DATA_VENCIMENTO, t.observacao AS OBSERVACAO, "
                + "(t.dataVencimento + coalesce(c.diasCompensacao, 0)) as DATA_COMPENSACAO  "
                + "from BaixaTitulo as b  left join b.grupoDeBaixaFormas gbf  left join gbf.grupoDeBaixa g  right join b.titulo as t  left join t.carteiraCobranca c  left join c.situacaoCobranca s  "
                + "where (c is null or s.tipoCobranca <>:tipoCobranca)  and (t.naoCompoeFluxo is null or t.naoCompoeFluxo = :nao)";

        if (filtrarEmpresa == 1) {
            hql += " and (t.empresa.identificador between :empInicial and :empFinal)  ";
        }
        // The compensation date is the due date plus the carteira's compensation days, or plus 0
        // when there is none. The same expression is used in the select, the filter and the group
        // by.
        if (tipoData == 0) {
            hql += " and t.dataVencimento between :dataIn and :dataFim";
        } else {
            hql += " and (t.dataVencimento + coalesce(c.diasCompensacao, 0)) between :dataIn and :dataFim";
        }
        // tipoTitulos of -1 or lower means provisioned and realized titles are both listed.
        if (tipoTitulos > -1) {
            hql += " and t.provisao=:provisao";
        }
        // Builds the IN list by concatenation. It writes an id, then a comma until the counter
        // reaches the last element, which closes the parenthesis. Ids 5, 7 and 9 give "in ( 5,7,9
        // )". Because this tests c.identificador, titles without a carteira drop out whenever a
        // filter list is given.
        if (!listCarteira.isEmpty()) {
            hql += " and c.identificador in ( ";
            int count = listCarteira.size();
            for (CarteiraCobranca cc : listCarteira) {
                hql += cc.getIdentificador().toString();
                if (count == 1) {
                    hql += " )";
                    break;
                }
                hql += ",";
                count--;
            }
        }

        // Every non-aggregated select expression, including the compensation-date expression, is
        // repeated here so the sum is grouped per title.
        hql += " group by t.identificador,t.pessoa.nome,t.pagRec,t.provisao,t.valor,t.dataVencimento,t.observacao,(t.dataVencimento + coalesce(c.diasCompensacao, 0)) ";
        // Repeats the VALOR formula so that fully settled titles, whose open amount is 0 or less
        // at dataBase, are not returned.
        hql += " having t.valor - coalesce(sum(case when (g is null or g.dataLiquidacao<=:dataBase) then b.valor else 0.0 end),0)>0";
        Query q = s.createQuery(hql);
        // Each optional parameter is bound under the same condition that appended its clause, so
        // the names bound always match the names in the query string.
        q.setDate("dataBase", dataBase);
        q.setShort("tipoCobranca", EnumConstSituacaoCobranca.DESCONTADA.getEnumId());
        q.setShort("nao", (short) 0);
        if (tipoTitulos > -1) {
            q.setShort("provisao", tipoTitulos);
        }
        if (filtrarEmpresa == 1) {
            q.setLong("empInicial", empresaInicial);
            q.setLong("empFinal", empresaFinal);
        }
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        // Each row becomes a map keyed by the select aliases; getDadosFluxo later adds keys to
        // these maps.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List qu = q.list();
        return qu;
    }

    private List findChequeTerceirosFluxoCaixa(Short tipoData, Date dataIn, Date dataFim, Short filtrarEmpresa, Long empInicial, Long empFinal, List<CarteiraCobranca> listCarteira) {

        // Selects third-party cheques not yet used to pay anything (grupoDeBaixaFormasPag null). A
        // cheque must have no compensation or a compensation whose type code equals the bound
        // value. The path c.carteiraCobranca.situacaoCobranca in the where clause is an implicit
        // inner join, so cheques without a carteira are never returned.
        String hql = "select c.numero as NUMERO, c.numeroDC as NUMERO_DC, c.agencia as AGENCIA, c.agenciaDC as AGENCIA_DC, "
                + "c.contaCorrente as CONTA_CORRENTE, c.contaCorrenteDC as CONTA_CORRENTE_DC, c.titular as TITULAR,  c.valor as VALOR, c.dataVencimento as DATA_VENCIMENTO, "
                + "(c.dataVencimento + coalesce(c.carteiraCobranca.diasCompensacao,0)) as DATA_COMPENSACAO  from ChequeTerceiros c  "
                + "left join c.compensacaoCheque cc left join cc.tipoCompensacaoChTerceiros tc where (cc is null or tc.codigo = :tipoCompensacao) "
                + "and c.grupoDeBaixaFormasPag is null and c.carteiraCobranca.situacaoCobranca.tipoCobranca <> :tipoCobranca";
        if (filtrarEmpresa == 1) {
            hql += " and (c.empresa.identificador between :empInicial and :empFinal)  ";
        }

        if (tipoData == 0) {
            hql += " and c.dataVencimento between :dataIn and :dataFim";
        } else {
            hql += " and (c.dataVencimento + coalesce(c.carteiraCobranca.diasCompensacao, 0)) between :dataIn and :dataFim";
        }

        if (!listCarteira.isEmpty()) {
            hql += " and c.carteiraCobranca.identificador in ( ";
            int count = listCarteira.size();
            for (CarteiraCobranca cc : listCarteira) {
                hql += cc.getIdentificador().toString();
                if (count == 1) {
                    hql += " )";
                    break;
                }
                hql += ",";
                count--;
            }
        }

        // This order only survives inside a single date, because order() later re-sorts the merged
        // list by date using a stable sort.
        hql += " order by c.titular";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setShort("tipoCobranca", EnumConstSituacaoCobranca.DESCONTADA.getEnumId());
        // The compensation type accepted besides "no compensation" is the one whose code is -1.
        q.setShort("tipoCompensacao", (short) -1);
        if (filtrarEmpresa == 1) {
            q.setLong("empInicial", empInicial);
            q.setLong("empFinal", empFinal);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    private List findChequePropriosFluxoCaixa(Short tipoData, Date dataIn, Date dataFim, Short filtrarEmpresa, Long empInicial, Long empFinal, Short tipoTitulos, Short tipoSaldo, List<CarteiraCobranca> listCarteira) {
        // Own cheques are listed only in due-date mode with tipoSaldo 1 and when provisioned
        // titles are included. Otherwise an empty list keeps the later addAll and tagging steps
        // harmless.
        if ((tipoData != 0) || (tipoSaldo != 1) || !(tipoTitulos == -1 || tipoTitulos == 0)) {
            return new ArrayList();
        }
        // Both date aliases take the validity date, so the row sorts and groups the same way
        // whichever key getDadosFluxo reads. Only cheques without a compensation record are
        // selected.
        String hql = "select c.numero as NUMERO, c.conta.agenciaValor.nrAgencia as AGENCIA, "
                + "c.conta.agenciaValor.dvAgencia as AGENCIA_DC, "
                + "c.conta.nrConta as CONTA_CORRENTE, "
                + "c.conta.dvConta as CONTA_CORRENTE_DC, "
                + "c.favorecido as TITULAR,  c.valor as VALOR, c.dataValidade as DATA_VENCIMENTO, "
                + "c.dataValidade as DATA_COMPENSACAO  from Cheque c  "
                + "left join c.compensacaoCheque cc where cc is null  "
                + "and c.dataValidade between :dataIn and :dataFim";

        if (filtrarEmpresa == 1) {
            hql += " and (c.empresa.identificador between :empInicial and :empFinal)  ";
        }

        // The carteira filter is mapped to accounts: each carteira contributes the id of its value
        // account, matched against the cheque's account. Two carteiras on one account put the same
        // id twice, which IN tolerates.
        if (!listCarteira.isEmpty()) {
            hql += " and c.conta.identificador in ( ";
            int count = listCarteira.size();
            for (CarteiraCobranca cc : listCarteira) {
                hql += cc.getContaValor().getIdentificador().toString();
                if (count == 1) {
                    hql += " )";
                    break;
                }
                hql += ",";
                count--;
            }
        }

        hql += " order by c.favorecido";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        if (filtrarEmpresa == 1) {
            q.setLong("empInicial", empInicial);
            q.setLong("empFinal", empFinal);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    private void order(List titulos, final Short tipoData) {
        // Rows from all four sources are compared on the same key. Every row must carry a non-null
        // date under it, or compareTo throws.
        Collections.sort(titulos, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                HashMap h = (HashMap) o1;
                HashMap h1 = (HashMap) o2;
                if (tipoData == 0) {
                    Date d = (Date) h.get("DATA_VENCIMENTO");
                    Date d1 = (Date) h1.get("DATA_VENCIMENTO");
                    return d.compareTo(d1);
                }
                Date d = (Date) h.get("DATA_COMPENSACAO");
                Date d1 = (Date) h1.get("DATA_COMPENSACAO");
                return d.compareTo(d1);
            }
        });

    }

    private List putSaldos(List instituicoes, Date dataListagem, Short tipoSaldo, Short saldoAntecipacoes) throws ExceptionService {
        List saldos = new ArrayList();
        for (Object o : instituicoes) {
            // tipoSaldo 0 takes each account's balance by issue date; any other value takes it by
            // compensation date. Both use dataListagem. Balances are added in the order the
            // accounts were found.
            if (tipoSaldo.equals(Short.valueOf("0"))) {
                saldos.add(AgenciaValorUtilities.findSaldoContaEmissao(dataListagem, (ContaValores) o));
            } else {
                saldos.add(AgenciaValorUtilities.findSaldoContaCompensacao(dataListagem, (ContaValores) o));
            }
        }
        // When requested, two extra rows for advance-payment credit and debit are appended after
        // the account balances.
        if (saldoAntecipacoes.equals((short) 1)) {
            saldos.addAll(findSaldoAntecipacoesPagamento(dataListagem, tipoSaldo));
        }
        return saldos;
    }

    private void setInfoCheques(List cheques) {
        for (Object o : cheques) {
            HashMap h = (HashMap) o;
            // Third-party cheques carry no flags from their query. Marking them receivable and
            // realized makes them add to received-realized totals. TIPO 1 marks a cheque.
            h.put("PROVISAO", (short) 1);
            h.put("PAG_REC", (short) 1);
            h.put("TIPO", 1);
        }
    }

    private void setInfoChequesProprios(List cheques) {
        for (Object o : cheques) {
            HashMap h = (HashMap) o;
            // Own cheques are marked payable and provisioned, so they add to paid-provisioned
            // totals. TIPO 1 marks a cheque.
            h.put("PROVISAO", (short) 0);
            h.put("PAG_REC", (short) 0);
            h.put("TIPO", 1);
        }
    }

    private void setInfoTitulos(List cheques) {
        for (Object o : cheques) {
            HashMap h = (HashMap) o;
            // Receives the title rows, which already carry PAG_REC and PROVISAO from their query.
            // Only TIPO 0 is added.
            h.put("TIPO", 0);
        }
    }

    private void setInfoFluxoCaixa(List fluxoCaixa) {
        for (Object o : fluxoCaixa) {
            HashMap h = (HashMap) o;
            // Cash-flow entries keep their own PAG_REC and PROVISAO and get TIPO 2.
            h.put("TIPO", 2);
        }
    }

    private List findLancamentosFluxoCaixa(short tipoData,
            Date dataIn, Date dataFim, short tipoTitulos,
            Short filtrarEmpresa, Long empresaInicial, Long empresaFinal) throws ExceptionDatabase {
        
        Session s = CoreBdUtil.getInstance().getSession();
        // The where clause selects entries whose validity interval overlaps the window. An entry
        // qualifies if it lies inside the window, covers the window start or end, or starts inside
        // the window. An open-ended entry qualifies if it started on or before dataIn.
        String hql = "SELECT  l.identificador            AS IDENTIFICADOR, "
                + "l.pagRec                             AS PAG_REC, "
                + "l.descricao                          AS DESCRICAO, "
                + "l.provisao                           AS PROVISAO,  "
                + "l.valor                              AS VALOR, "
                + "l.diaBaseVencimento                  AS DIA_BASE_VENCIMENTO, "
                + "l.dataVencimentoInicial              AS DATA_VENCIMENTO_INICIAL, "
                + "l.dataVencimentoFinal                AS DATA_VENCIMENTO_FINAL, "
                + "l.observacao                         AS OBSERVACAO, "
                + "l.tipoDataVencimento                 AS TIPO_DATA_VENCIMENTO  "
                + "FROM LancamentoFluxoCaixa AS l  "
                + "WHERE ((l.dataVencimentoInicial >= :dataIn AND l.dataVencimentoFinal <= :dataFim)  "
                + "OR (:dataIn  BETWEEN l.dataVencimentoInicial AND l.dataVencimentoFinal) "
                + "OR (:dataFim BETWEEN l.dataVencimentoInicial AND l.dataVencimentoFinal) "
                + "OR (l.dataVencimentoInicial  between :dataIn AND  :dataFim) "
                + "OR (:dataIn >= l.dataVencimentoInicial AND l.dataVencimentoFinal IS NULL))";



        if (filtrarEmpresa == 1) {
            hql += " AND (l.empresa.identificador BETWEEN :empInicial AND :empFinal)  ";
        }

        if (tipoTitulos > -1) {
            hql += " AND l.provisao=:provisao";
        }

        // Grouping by every selected column makes no sum, but it collapses identical rows.
        hql += " GROUP BY l.identificador,l.pagRec,l.descricao,l.provisao,l.valor,"
                + "l.dataVencimentoInicial,l.dataVencimentoFinal,l.observacao,l.diaBaseVencimento,l.tipoDataVencimento  ";

        Query q = s.createQuery(hql);

        if (tipoTitulos > -1) {
            q.setShort("provisao", tipoTitulos);
        }

        if (filtrarEmpresa == 1) {
            q.setLong("empInicial", empresaInicial);
            q.setLong("empFinal", empresaFinal);
        }

        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List list = q.list();
        // Each stored entry is first expanded into one row per month by intervaloDatas. The
        // occurrences are then filtered to the window by the four-argument gerarFluxoCaixa. Only
        // the rows that pass are merged into the listing.
        return gerarFluxoCaixa(intervaloDatas(list, tipoData, dataIn, dataFim), dataIn, dataFim, tipoData);
    }

    // Builds a date on the base day, with the month of d shifted by i months
    private Date alterarPeriodoConformeDiaBase(Date d, Integer diaBaseVenc, int i) {
        String diaBase = String.valueOf(diaBaseVenc);
        String data = DateUtil.dateToStr(d);
        // The substring positions read dd/MM/yyyy text: month at 3 to 5, year at 6 to 10.
        String mes = data.substring(3, 5);
        // The month is shifted without changing the year and is not wrapped. For month 03, base
        // day 10 and i = 2 the string is "10/5/" plus the same year. Month 11 with i = 3 gives
        // month 14, and the resulting date depends on how strToDate reads it.
        Integer m = Integer.parseInt(mes) + i;
        String ano = data.substring(6, 10);
        String strDate = diaBase + "/" + m + "/" + ano;
        Date newDate = DateUtil.strToDate(strDate);
        return DateUtil.toSQLDate(newDate);
    }

    /**
     * Copies the ten selected keys into a new map. Each monthly occurrence can then hold its own
     * date; putting dates into the shared map would leave every occurrence with the last date
     * written.
     */
    private HashMap cloneHash(HashMap hashOld) {
        HashMap hashNew = new HashMap();
        hashNew.put("PAG_REC", hashOld.get("PAG_REC"));
        hashNew.put("DESCRICAO", hashOld.get("DESCRICAO"));
        hashNew.put("PROVISAO", hashOld.get("PROVISAO"));
        hashNew.put("VALOR", hashOld.get("VALOR"));
        hashNew.put("DIA_BASE_VENCIMENTO", hashOld.get("DIA_BASE_VENCIMENTO"));
        hashNew.put("DATA_VENCIMENTO_INICIAL", hashOld.get("DATA_VENCIMENTO_INICIAL"));
        hashNew.put("DATA_VENCIMENTO_FINAL", hashOld.get("DATA_VENCIMENTO_FINAL"));
        hashNew.put("OBSERVACAO", hashOld.get("OBSERVACAO"));
        hashNew.put("IDENTIFICADOR", hashOld.get("IDENTIFICADOR"));
        hashNew.put("TIPO_DATA_VENCIMENTO", hashOld.get("TIPO_DATA_VENCIMENTO"));
        return hashNew;
    }

    /**
     * Expands each entry into monthly occurrences on its base day. It writes only DATA_VENCIMENTO
     * or only DATA_COMPENSACAO, matching tipoData.
     */
    private List intervaloDatas(List list, Short tipoData, Date dataFluxoIni, Date dataFluxoFin) {
        List aux = new ArrayList();
        for (Object o : list) {
            HashMap h = (HashMap) o;
            Date dataVencimentoInicial = (Date) h.get("DATA_VENCIMENTO_INICIAL");
            Date dataVencimentoFinal = (Date) h.get("DATA_VENCIMENTO_FINAL");
            Integer diaVencimentoBase = (Integer) h.get("DIA_BASE_VENCIMENTO");
            Short tipoDataVencimento = (Short) h.get("TIPO_DATA_VENCIMENTO");
            // For type 0, occurrences run from the entry's own start, with count + 1 rows for i =
            // 0..count, where count comes from the months between its start and end. The
            // gerarFluxoCaixa overload later drops the occurrences outside the report window.
            if ((tipoDataVencimento.equals(((short) 0)))) {
                Integer count = DateUtil.getMesesEntreDatas(dataVencimentoInicial, dataVencimentoFinal, false);
                for (int i = 0; i <= count; i++) {
                    HashMap hash = new HashMap();
                    hash = cloneHash(h);
                    if (tipoData.shortValue() == 0) {
                        hash.put("DATA_VENCIMENTO", alterarPeriodoConformeDiaBase(dataVencimentoInicial, diaVencimentoBase, i));
                    } else {
                        hash.put("DATA_COMPENSACAO", alterarPeriodoConformeDiaBase(dataVencimentoInicial, diaVencimentoBase, i));
                    }
                    aux.add(hash);
                }
            } else {
                // For other types the occurrences are generated from the window start, one per
                // month between the window's dates plus one, so the series depends on the window
                // rather than on the entry's own interval.
                Integer count = DateUtil.getMesesEntreDatas(dataFluxoIni, dataFluxoFin, false);
                for (int i = 0; i <= count; i++) {
                    HashMap hash = new HashMap();
                    hash = cloneHash(h);
                    if (tipoData.shortValue() == 0) {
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
     * Filters the generated occurrences against the window [dataFluxoIni, dataFluxoFin], reading
     * the date key that intervaloDatas wrote for this tipoData.
     */
    private List gerarFluxoCaixa(List list, Date dataFluxoIni, Date dataFluxoFin, short tipoData) {
        List aux = new ArrayList();
        for (Object o : list) {
            HashMap h = (HashMap) o;
            if (tipoData == 0) {
                Date dataVencimento = (Date) h.get("DATA_VENCIMENTO");
                Date vencFinal = (Date) h.get("DATA_VENCIMENTO_FINAL");
                Date vencInicial = (Date) h.get("DATA_VENCIMENTO_INICIAL");
                // Open-ended entries are kept when they fall exactly on the window start, or
                // strictly after their own start and the window start and before the window end.
                if ((vencFinal == null && dataVencimento.equals(dataFluxoIni)) || (vencFinal == null && (dataVencimento.after(vencInicial) && dataVencimento.after(dataFluxoIni) && dataVencimento.before(dataFluxoFin)))) {
                    aux.add(h);
                } else {
                    // Entries with an end date are kept on either window boundary or strictly
                    // between them. An open-ended occurrence that missed the test above is kept
                    // here only if it equals the window end.
                    if (dataFluxoIni.equals(dataVencimento) || dataFluxoFin.equals(dataVencimento)
                            || (vencFinal != null && (dataVencimento.after(dataFluxoIni) && dataVencimento.before(dataFluxoFin)))) {
                        aux.add(h);
                    }
                }

            } else {
                Date dataCompesacao = (Date) h.get("DATA_COMPENSACAO");
                Date vencFinal = (Date) h.get("DATA_VENCIMENTO_FINAL");
                Date vencInicial = (Date) h.get("DATA_VENCIMENTO_INICIAL");
                // Same rules as the due-date branch, applied to the compensation-date key.
                if ((vencFinal == null && dataCompesacao.equals(dataFluxoIni)) || (vencFinal == null && (dataCompesacao.after(vencInicial) && dataCompesacao.after(dataFluxoIni) && dataCompesacao.before(dataFluxoFin)))) {
                    aux.add(h);
                } else {
                    if (dataFluxoIni.equals(dataCompesacao) || dataFluxoFin.equals(dataCompesacao) || 
                            (vencFinal != null && (dataCompesacao.after(dataFluxoIni) && dataCompesacao.before(dataFluxoFin)))) {
                        aux.add(h);
                    }
                }
            }
        }
        return aux;
    }

    private List findSaldoAntecipacoesPagamento(Date dataListagem, Short tipoSaldo) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Lists each settlement, liquidated up to dataListagem, of titles marked as advanced (1).
        // A title with several settlements gives several rows with the same ID_TITULO.
        String hql = "SELECT t.identificador as ID_TITULO, b.valor as VALOR_BAIXA, t.pagRec as PAG_REC "
                + "from  BaixaTitulo b  "
                + "inner join b.titulo t  "
                + "inner join b.grupoDeBaixaFormas gbf  "
                + "inner join gbf.grupoDeBaixa g  "
                + "where t.antecipado = :sim "
                + "and g.dataLiquidacao <= :data";

        Query q = s.createQuery(hql);
        q.setDate("data", dataListagem);
        q.setShort("sim", (short) 1);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<HashMap> lista = q.list();
        // Records the titles already reduced, so the amount already used is subtracted once per
        // title.
        Set<Long> titulosDescontados = new HashSet<Long>();
        for (HashMap h : lista) {
            Long idTitulo = (Long) h.get("ID_TITULO");
            Double valorBaixa = (Double) h.get("VALOR_BAIXA");

            // The used amount is taken off only the first row of each title.
            if (!titulosDescontados.add(idTitulo)) {
                // Any row after a title's first keeps its full settlement value as balance. For a
                // title settled as 100 then 50, with 80 used, the rows give 20 and 50, a total of
                // 70.
                h.put("SALDO", valorBaixa);
                continue;
            }

            // Runs one query per advanced title, so the number of queries grows with the titles
            // returned.
            s = CoreBdUtil.getInstance().getSession();
            // Sums the non-cancelled uses of the advance for this title. coalesce yields 0 when
            // there are none, so the subtraction below never sees null.
            hql = "SELECT coalesce(sum(b.valor),0) "
                    + "from  BaixaTituloAntecipado b  "
                    + "inner join b.titulo t  "
                    + "where  t.identificador = :idTitulo "
                    + "and b.cancAntecTitulos is null";

            q = s.createQuery(hql);
            q.setLong("idTitulo", idTitulo);
            Double valorUtilizadoAntecipado = (Double) q.uniqueResult();

            h.put("SALDO", valorBaixa - valorUtilizadoAntecipado);
        }
        Double antecCredito = 0D;
        Double antecDebito = 0D;
        // PAG_REC 0 rows add to the credit total and any other value to the debit total.
        for (HashMap h : lista) {
            Short pagRec = (Short) h.get("PAG_REC");
            Double saldo = (Double) h.get("SALDO");
            if (pagRec.equals((short) 0)) {
                antecCredito += saldo;
            } else {
                antecDebito += saldo;
            }
        }

        List saldos = new ArrayList();
        saldos.add(getSaldoAntecipacao("Credito", antecCredito, dataListagem));
        // The debit total is negated, so the two rows can be summed with account balances as
        // signed amounts.
        saldos.add(getSaldoAntecipacao("Debito", (antecDebito * -1D), dataListagem));
        return saldos;
    }

    /**
     * Wraps a total as a SaldoContaValores dated dataListagem, so it can go into "saldos" next to
     * real account balances. It is labelled "Antecipacao de " plus the side and given the fixed
     * account number text.
     */
    private SaldoContaValores getSaldoAntecipacao(String debCred, Double valor, Date dataListagem) {
        SaldoContaValores s = new SaldoContaValores();
        s.setDataSaldo(dataListagem);
        s.setValor(valor);
        s.setDescricao("Antecipacao de " + debCred);
        s.setNrConta("XXXXX");
        return s;
    }

}
