/*
 * Reads accounting data and builds accounting batches (LoteContabil) with their entries
 * (Lancamento). The lookup methods take their parameters from named request attributes. They
 * either run an HQL query on the current session or delegate to the entry DAO, and the four
 * searches by batch share one helper that returns at most one row. Each integration method gets a
 * batch from the batch creation component and adds one entry per posted value, with a debit and a
 * credit account. It then sets total debits and credits to the same sum and the balance to zero.
 * Of these, only the transport invoice integration saves its batch; the others return it unsaved.
 */
package mentor.service.impl.lancamento;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import com.touchcomp.basementor.model.vo.DepreciacaoCiap;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IntegAdiantViagemAdiantViagem;
import com.touchcomp.basementor.model.vo.ItemCiapDepreciacaoBaixaBem;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.OpcoesContTransp;
import com.touchcomp.basementor.model.vo.OpcoesContTranspFatura;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaBemDepreciacao;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.service.impl.lotecontabil.SCompCriacaoLoteContabilImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.dao.impl.LancamentoDAO;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceLancamento extends Service {

    public static final String PESQUISAR_NOTA_TERCEIROS_LOTE_CONTABIL = "pesquisarNotaTerceirosLoteContabil";
    public static final String PESQUISAR_NOTA_PROPRIA_LOTE_CONTABIL = "pesquisarNotaPropriaLoteContabil";
    public static final String PESQUISAR_MOVIMENTO_LOTE_CONTABIL = "pesquisarMovimentoLoteContabil";
    public static final String PESQUISAR_GRUPO_BAIXA_LOTE_CONTABIL = "pesquisarGrupoBaixaLoteContabil";

    /**
     * The third-party invoice whose integration generated the batch ("lote"), or null.
     */
    public Object pesquisarNotaTerceirosLoteContabil(CoreRequestContext request) {
        // Shares pesquisarPorLote with the next three searches, so the request must carry the
        // batch under the attribute "lote".
        return pesquisarPorLote("select i.notaFiscalTerceiros from IntegracaoNotaTerceirosNotas i where i.loteContabil = :lote", request);
    }

    /**
     * The own invoice whose integration generated the batch ("lote"), or null.
     */
    public Object pesquisarNotaPropriaLoteContabil(CoreRequestContext request) {
        return pesquisarPorLote("select i.notaPropria from IntegracaoNotaPropriaNotas i where i.loteContabil = :lote", request);
    }

    /**
     * The bank movement whose integration generated the batch ("lote"), or null.
     */
    public Object pesquisarMovimentoLoteContabil(CoreRequestContext request) {
        return pesquisarPorLote("select i.movimentoBancario from IntegracaoMovBancarioMovimento i where i.loteContabil = :lote", request);
    }

    /**
     * The integration of a settlement group that generated the batch ("lote"), or null.
     */
    public Object pesquisarGrupoBaixaLoteContabil(CoreRequestContext request) {
        // Unlike the three searches above, it returns the integration row itself rather than a
        // document it points to.
        return pesquisarPorLote("from IntegracaoBaixaTituloGrupoBaixaFormas g where g.loteContabil = :lote", request);
    }

    /**
     * The entries debiting or crediting the account ("pc") dated within the period.
     */
    public List findLancamentoSaldo(CoreRequestContext request) {
        // The parentheses make the date range apply whether the account is on the debit or the
        // credit side, and both sides bind the same parameter. Between includes both ends, and
        // entries of the same date come out in identifier order. If an attribute is absent, the
        // comparison with null matches no row and the list is empty.
        return CoreBdUtil.getInstance().getSession().createQuery("from Lancamento l where (l.planoContaDeb = :pc or l.planoContaCred = :pc)"
                + " and l.dataLancamento between :dataInicial and :dataFinal order by l.dataLancamento, l.identificador")
                .setParameter("pc", request.getAttribute("pc"))
                .setParameter("dataInicial", request.getAttribute("dataInicial"))
                .setParameter("dataFinal", request.getAttribute("dataFinal"))
                .list();
    }

    public Object findBloqueioLancamento(CoreRequestContext request) {
        // Here and in the three methods below, an attribute of another type fails the cast with a
        // ClassCastException, while a missing attribute reaches the DAO as null.
        return getLancamentoDAO().findBloqueioLancamento((Date) request.getAttribute("dataLote"));
    }

    public Object apagarLancamentos(CoreRequestContext request) throws ExceptionService {
        return getLancamentoDAO().apagarLancamentos((Date) request.getAttribute("dataInicio"), (Date) request.getAttribute("dataFim"));
    }

    public Object getLotecontabilIntervalo(CoreRequestContext request) throws ExceptionDatabase {
        return getLancamentoDAO().getLotecontabilIntervalo((Long) request.getAttribute("loteIn"), (Long) request.getAttribute("loteFim"));
    }

    public Collection findLancamentosPorLote(CoreRequestContext request) throws ExceptionDatabase {
        return getLancamentoDAO().findLancamentosPorLote((LoteContabil) request.getAttribute("lote"), (GrupoEmpresa) request.getAttribute("grupoEmpresa"));
    }

    private LancamentoDAO getLancamentoDAO() {
        // The cast to the concrete DAO gives access to the entry-specific queries used above.
        return (LancamentoDAO) DAOFactory.getInstance().getLancamentoDAO();
    }

    /**
     * The query text must declare the named parameter :lote. setMaxResults(1) keeps uniqueResult
     * from failing when several rows reference the same batch; with no ordering, which of them is
     * returned is left to the database. No match gives null.
     */
    private Object pesquisarPorLote(String hql, CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setParameter("lote", request.getAttribute("lote"))
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The accounting batch of a travel advance: its value from the advance's account (debit) to
     * the account of its title (credit), on its issue date. Null when there is nothing to post.
     */
    public LoteContabil integrarAdiantamentoViagem(IntegAdiantViagemAdiantViagem integracao) {
        AdiantamentoViagem adiantamento = integracao.getAdiantamentoViagem();
        // Any missing link returns null before a batch is requested, so nothing is created for an
        // advance without both accounts.
        if (adiantamento == null || adiantamento.getPlanoConta() == null || adiantamento.getTitulo() == null
                || adiantamento.getTitulo().getPlanoConta() == null) {
            return null;
        }
        // A null advance value still yields a batch with a single zero entry; a value of 150.0
        // gives one 150.0 entry and totals of 150.0 on each side.
        double valor = adiantamento.getValorAdiantamento() != null ? adiantamento.getValorAdiantamento() : 0.0;
        // No existing batch is passed in here, unlike the other integrations, which hand over the
        // document's current batch.
        LoteContabil lote = Context.get(SCompCriacaoLoteContabilImpl.class)
                .criarLoteContabil(adiantamento.getDataEmissao(), adiantamento.getEmpresa(), ConstEnumOrigemLoteContabil.LANCAMENTO);
        Lancamento l = new Lancamento();
        l.setLoteContabil(lote);
        l.setPlanoContaDeb(adiantamento.getPlanoConta());
        l.setPlanoContaCred(adiantamento.getTitulo().getPlanoConta());
        l.setValor(valor);
        l.setGerado((short) 1);
        l.setDataCadastro(new Date());
        l.setDataLancamento(adiantamento.getDataEmissao());
        l.setHistorico("Adiantamento de viagem " + adiantamento.getIdentificador());
        l.setEmpresa(adiantamento.getEmpresa());
        // The entry takes its company group from the batch, so both always agree.
        l.setGrupoEmpresa(lote.getGrupoEmpresa());
        lote.getLancamentos().add(l);
        // With one entry, debits and credits both equal its value and the balance is zero.
        lote.setTotalDebitos(valor);
        lote.setTotalCreditos(valor);
        lote.setSaldo(0.0);
        return lote;
    }

    /**
     * The accounting batch of a lease contract note: each of its titles from the title's account
     * (debit) to the lease revenue account of the accounting options (credit), on the note's issue
     * date, with the first standard history of the lease options. The note's batch is reused.
     */
    public LoteContabil integrarContratoLocacao(NotaContratoLocacao nota, OpcoesLocacao opcoesLocacao, OpcoesContabeis opcoesContabeis) throws ExceptionInvalidData {
        // The account is checked before any batch is created or recreated, so a missing
        // configuration leaves the note's batch untouched by this method.
        if (opcoesContabeis == null || opcoesContabeis.getPlanoContaLocacao() == null) {
            throw new ExceptionInvalidData("Informe a conta de receita de locação nas Opções Contábeis.");
        }
        LoteContabil lote = Context.get(SCompCriacaoLoteContabilImpl.class)
                .criaRecriaLoteContabil(nota.getLoteContabil(), nota.getDataEmissao(), nota.getEmpresa(), ConstEnumOrigemLoteContabil.LANCAMENTO);
        double total = 0.0;
        // A note without titles still gets its batch, with no entries and zero totals.
        for (Titulo t : nota.getTitulos()) {
            if (t.getPlanoConta() == null) {
                // The throw leaves the entries of earlier titles already added to the batch
                // object.
                throw new ExceptionInvalidData("O título " + t.getIdentificador() + " não tem conta contábil.");
            }
            double valor = t.getValor() != null ? t.getValor() : 0.0;
            Lancamento l = new Lancamento();
            l.setLoteContabil(lote);
            l.setPlanoContaDeb(t.getPlanoConta());
            l.setPlanoContaCred(opcoesContabeis.getPlanoContaLocacao());
            l.setValor(valor);
            l.setGerado((short) 1);
            l.setDataCadastro(new Date());
            l.setDataLancamento(nota.getDataEmissao());
            // A null or empty history list leaves the standard history unset; the free text below
            // is set either way.
            if (opcoesLocacao != null && opcoesLocacao.getHistorico() != null && !opcoesLocacao.getHistorico().isEmpty()) {
                l.setHistoricoPadrao(opcoesLocacao.getHistorico().get(0));
            }
            l.setHistorico("Nota de Contrato de Locação " + nota.getNumero());
            l.setEmpresa(nota.getEmpresa());
            l.setGrupoEmpresa(lote.getGrupoEmpresa());
            lote.getLancamentos().add(l);
            // For titles of 100.0 and 250.0 the loop adds two entries and the totals become 350.0
            // on each side; a null title value posts 0.0.
            total += valor;
        }
        lote.setTotalDebitos(total);
        lote.setTotalCreditos(total);
        lote.setSaldo(0.0);
        return lote;
    }

    /**
     * The accounting batch of a transport invoice, when the transport accounting options say to
     * post invoices: its value from the options' debit account to their credit account, on the
     * issue date of its billing generation. The invoice's batch is reused and saved with its
     * posting; null when invoices are not posted.
     */
    public LoteContabil integrarGeracaoFaturamento(FaturaCte fatura, OpcoesContTransp opcoes, Empresa empresa) throws ExceptionInvalidData, ExceptionDatabase {
        // Missing options are handled like disabled posting.
        OpcoesContTranspFatura op = opcoes != null ? opcoes.getOpcoesContTranspFatura() : null;
        // Only the flag value 1 enables posting; null or any other value returns null before any
        // account is checked.
        if (op == null || op.getContabilizarFatura() == null || op.getContabilizarFatura() != 1) {
            return null;
        }
        if (op.getPlanoContaDebito() == null || op.getPlanoContaCredito() == null) {
            throw new ExceptionInvalidData("Informe as contas de débito e crédito da fatura nas Opções Contábeis de Transporte.");
        }
        // The operation type and its billing generation must be present, since this chain is not
        // guarded.
        Date data = fatura.getTipoOperacaoGeracaoFatur().getGeracaoFaturamento().getDataEmissao();
        LoteContabil lote = Context.get(SCompCriacaoLoteContabilImpl.class)
                .criaRecriaLoteContabil(fatura.getLoteContabil(), data, empresa, ConstEnumOrigemLoteContabil.LANCAMENTO);
        double valor = fatura.getVlrFatura() != null ? fatura.getVlrFatura() : 0.0;
        Lancamento l = new Lancamento();
        l.setLoteContabil(lote);
        l.setPlanoContaDeb(op.getPlanoContaDebito());
        l.setPlanoContaCred(op.getPlanoContaCredito());
        l.setValor(valor);
        l.setGerado((short) 1);
        l.setDataCadastro(new Date());
        l.setDataLancamento(data);
        // The person is concatenated through its string form, so a null person shows as "null".
        l.setHistorico("Fatura " + fatura.getIdentificador() + " - " + fatura.getPessoa());
        l.setEmpresa(empresa);
        l.setGrupoEmpresa(lote.getGrupoEmpresa());
        lote.getLancamentos().add(l);
        lote.setTotalDebitos(valor);
        lote.setTotalCreditos(valor);
        lote.setSaldo(0.0);
        return (LoteContabil) DAOFactory.getInstance().getLoteContabilDAO().saveOrUpdate(lote);
    }

    /**
     * Posts each depreciation of the record "depreciacao": its value from the expense account to
     * the depreciation account, and its accelerated value to the accelerated depreciation account,
     * of the asset type's accounts (Plano de Contas de Depreciação), on the record's period. Each
     * depreciation keeps its own batch. Returns the record, not saved.
     */
    public DepreciacaoCiap integrarDepreciacao(CoreRequestContext request) throws ExceptionInvalidData {
        // The request must carry a DepreciacaoCiap under "depreciacao"; one batch creation
        // component serves every depreciation.
        DepreciacaoCiap vo = (DepreciacaoCiap) request.getAttribute("depreciacao");
        SCompCriacaoLoteContabilImpl criacao = Context.get(SCompCriacaoLoteContabilImpl.class);
        for (ItemCiapDepreciacaoBaixaBem item : vo.getItemCiapDepreciacaoBaixaBem()) {
            for (DepreciacaoBem d : item.getDepreciacaoBem()) {
                // The accounts are looked up once per depreciation by its asset's type; if several
                // configurations match one type, only one row is taken.
                PlanoContaBemDepreciacao contas = (PlanoContaBemDepreciacao) CoreBdUtil.getInstance().getSession()
                        .createQuery("from PlanoContaBemDepreciacao p where p.tipoBem = :tipoBem")
                        .setParameter("tipoBem", d.getBemTipoDepreciacao().getBem().getTipoBem())
                        .setMaxResults(1)
                        .uniqueResult();
                // A missing configuration stops the whole loop, and depreciations already handled
                // keep the batches assigned to them in memory.
                if (contas == null || contas.getPlanoContaDespesa() == null || contas.getPlanoContaDepreciacao() == null) {
                    throw new ExceptionInvalidData("Informe as contas de depreciação do tipo de bem do bem "
                            + d.getBemTipoDepreciacao().getBem() + " em Plano de Contas de Depreciação.");
                }
                // Every batch is dated at the record's period, so all its entries share that date.
                LoteContabil lote = criacao.criaRecriaLoteContabil(d.getLoteContabil(), vo.getPeriodo(), vo.getEmpresa(), ConstEnumOrigemLoteContabil.DEPRECIACAO_BEM);
                String historico = "Depreciação do bem " + d.getBemTipoDepreciacao().getBem();
                double total = addLancamentoDepreciacao(lote, vo, contas.getPlanoContaDespesa(), contas.getPlanoContaDepreciacao(), d.getValorDepreciacao(), historico);
                // Without an accelerated account, the accelerated value is credited to the
                // depreciation account. A value of 80.0 and an accelerated value of 20.0 add two
                // entries with totals of 100.0; with the accelerated value null, one entry is
                // added and the totals are 80.0.
                total += addLancamentoDepreciacao(lote, vo, contas.getPlanoContaDespesa(), contas.getPlanoContaDeprAcelerada() != null
                        ? contas.getPlanoContaDeprAcelerada() : contas.getPlanoContaDepreciacao(), d.getValorDeprecAcelerada(), historico + " (acelerada)");
                lote.setTotalDebitos(total);
                lote.setTotalCreditos(total);
                lote.setSaldo(0.0);
                // The batch is assigned back even when both values were skipped and it holds no
                // entries, so the next run passes it to criaRecriaLoteContabil again.
                d.setLoteContabil(lote);
            }
        }
        return vo;
    }

    /**
     * Null, zero and negative values add no entry and return 0.0, so the caller's sum counts only
     * posted entries.
     */
    private double addLancamentoDepreciacao(LoteContabil lote, DepreciacaoCiap vo, PlanoConta debito, PlanoConta credito, Double valor, String historico) {
        if (valor == null || valor <= 0.0) {
            return 0.0;
        }
        Lancamento l = new Lancamento();
        l.setLoteContabil(lote);
        l.setPlanoContaDeb(debito);
        l.setPlanoContaCred(credito);
        l.setValor(valor);
        l.setGerado((short) 1);
        l.setDataCadastro(new Date());
        l.setDataLancamento(vo.getPeriodo());
        l.setHistorico(historico);
        l.setEmpresa(vo.getEmpresa());
        l.setGrupoEmpresa(lote.getGrupoEmpresa());
        lote.getLancamentos().add(l);
        return valor;
    }
}
