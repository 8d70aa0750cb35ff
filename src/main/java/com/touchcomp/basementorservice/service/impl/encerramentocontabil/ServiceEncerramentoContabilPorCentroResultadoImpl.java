/*
 * Carries out the steps of an accounting closing on an EncerramentoContabil. Each public method
 * runs one step and saves the closing. Balances come from ServiceSaldoContaImpl and are stored as
 * closing items marked as before or after the closing. Postings are gathered in a closing lot
 * built by SCompCriacaoLoteContabilImpl and saved with the closing. The results depend on call
 * order: zeroing the result accounts has to happen before the profit/loss posting, because that
 * posting reads the result account's balance, and the balances taken after the closing only show
 * zero result accounts once those postings exist.
 */
package com.touchcomp.basementorservice.service.impl.encerramentocontabil;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsOrdenacao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.CentroResultadoContFin;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ItemEncerramentoContabil;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorservice.service.impl.lotecontabil.SCompCriacaoLoteContabilImpl;
import com.touchcomp.basementorservice.service.impl.saldoconta.ServiceSaldoContaImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.springframework.stereotype.Service;

/**
 * The accounting closing of a period: the balances taken before it (in total or by result
 * centre), the postings that bring the result accounts to zero against the result account, the
 * posting of the profit or loss, and the balances taken after it.
 */
@Service
public class ServiceEncerramentoContabilPorCentroResultadoImpl {

    // Nature of operation (SPED) of the result accounts
    private static final String NATUREZA_RESULTADO = "04";
    /**
     * Marks a closing item as a balance taken before the closing; SALDO_APOS marks one taken after
     * it.
     */
    private static final short SALDO_ANTES = 0;
    private static final short SALDO_APOS = 1;
    // SPED indicator of a closing batch
    private static final String INDICADOR_ENCERRAMENTO = "E";

    private final ServiceSaldoContaImpl serviceSaldoConta;
    private final SCompCriacaoLoteContabilImpl criacaoLote;

    /**
     * Both collaborators are passed in through the constructor.
     */
    public ServiceEncerramentoContabilPorCentroResultadoImpl(ServiceSaldoContaImpl serviceSaldoConta, SCompCriacaoLoteContabilImpl criacaoLote) {
        this.serviceSaldoConta = serviceSaldoConta;
        this.criacaoLote = criacaoLote;
    }

    /**
     * Records one balance item for each account with movement or a balance in the period, over the
     * whole group.
     */
    public EncerramentoContabil salvarSaldosAntesFechTotalPeriodo(EncerramentoContabil vo) throws ExceptionDatabase {
        addSaldos(vo, SALDO_ANTES, null);
        return salvar(vo);
    }

    /**
     * Records one set of balance items for each result centre of the group, in identifier order,
     * so the same account can show up once for each centre.
     */
    public EncerramentoContabil salvarSaldosAntesFechTotalPeriodoCR(EncerramentoContabil vo) throws ExceptionDatabase {
        List<CentroResultadoContFin> centros = CoreBdUtil.getInstance().getSession()
                .createQuery("from CentroResultadoContFin c where c.empresa.grupoEmpresa = :grupo order by c.identificador")
                .setParameter("grupo", vo.getGrupoEmpresa())
                .list();
        for (CentroResultadoContFin centro : centros) {
            addSaldos(vo, SALDO_ANTES, centro);
        }
        return salvar(vo);
    }

    /**
     * Posts, on the final date, each result account's balance against the result account, so that
     * the result accounts end the period at zero.
     */
    public EncerramentoContabil encerramentoContabil(EncerramentoContabil vo) throws ExceptionDatabase {
        // The result accounts are those whose nature code is NATUREZA_RESULTADO and whose mark is
        // null or not 0.
        List<PlanoConta> contas = CoreBdUtil.getInstance().getSession()
                .createQuery("from PlanoConta p where p.naturezaOperacaoPC.codigo = :natureza and (p.marca is null or p.marca <> 0)")
                .setParameter("natureza", NATUREZA_RESULTADO)
                .list();
        // Balances are keyed by account identifier so that each result account looks up its
        // balance directly. An account with no balance row counts as zero.
        Map<Long, SaldoContaContabil> saldos = new HashMap<>();
        for (SaldoContaContabil s : findSaldos(vo, null)) {
            saldos.put(s.getIdPlanoConta(), s);
        }
        LoteContabil lote = novoLote(vo);
        for (PlanoConta conta : contas) {
            SaldoContaContabil saldo = saldos.get(conta.getIdentificador());
            // A balance of 1234.567 is rounded to 1234.57. A positive balance debits the result
            // account and credits the account. A negative balance, such as -50, debits the account
            // and credits the result account by 50. Either way the account ends the period at
            // zero.
            double valor = saldo != null ? arredondar(saldo.getSaldoAtual()) : 0;
            if (valor > 0) {
                addLancamento(lote, vo, vo.getContaResultado(), conta, valor, vo.getHistoricoPadrao(), vo.getHistorico());
            } else if (valor < 0) {
                addLancamento(lote, vo, conta, vo.getContaResultado(), -valor, vo.getHistoricoPadrao(), vo.getHistorico());
            }
        }
        return salvarLote(vo, lote);
    }

    /**
     * Moves the balance of the result account to the profit account (credit balance) or to the
     * loss account (debit balance).
     */
    public EncerramentoContabil gerarLancamentoLucroPrejuizo(EncerramentoContabil vo) throws ExceptionDatabase {
        // Reads the group-wide balance of the result account alone for the closing period.
        SaldoContaContabil saldo = serviceSaldoConta.findSaldoContaUnica(null, null, vo.getContaResultado().getCodigo(),
                vo.getDataInicial(), vo.getDataFinal(), vo.getGrupoEmpresa().getIdentificador(), EnumConstantsTipoSaldo.TIPO_SALDO_GERAL);
        double valor = saldo != null ? arredondar(saldo.getSaldoAtual()) : 0;
        // When the balance rounds to zero, no lot is created and nothing is saved.
        if (valor == 0) {
            return vo;
        }
        LoteContabil lote = novoLote(vo);
        // A negative (credit) balance, such as -300, debits the result account and credits the
        // profit account by 300. A positive one debits the loss account and credits the result
        // account. If the account that is needed is missing, an unchecked exception is thrown
        // before anything is saved.
        if (valor < 0) {
            if (vo.getContaCredora() == null) {
                throw new IllegalArgumentException("Informe a conta credora (lucro) do encerramento.");
            }
            addLancamento(lote, vo, vo.getContaResultado(), vo.getContaCredora(), -valor, vo.getHistoricoPadraoLanc(), vo.getHistoricoLanc());
        } else {
            if (vo.getContaDevedora() == null) {
                throw new IllegalArgumentException("Informe a conta devedora (prejuízo) do encerramento.");
            }
            addLancamento(lote, vo, vo.getContaDevedora(), vo.getContaResultado(), valor, vo.getHistoricoPadraoLanc(), vo.getHistoricoLanc());
        }
        return salvarLote(vo, lote);
    }

    public EncerramentoContabil salvarSaldosAtuais(EncerramentoContabil vo) throws ExceptionDatabase {
        addSaldos(vo, SALDO_APOS, null);
        return salvar(vo);
    }

    /**
     * For a single centre, its identifier is passed as both the start and the end of the centre
     * range. Null means all centres with the general balance type. Only accounts with some value
     * or a nonzero balance are returned, at every level, in numeric order.
     */
    private List<SaldoContaContabil> findSaldos(EncerramentoContabil vo, CentroResultadoContFin centro) {
        Long idCentro = centro != null ? centro.getIdentificador() : null;
        return serviceSaldoConta.findSaldosConta(idCentro, idCentro, null, null, vo.getDataInicial(), vo.getDataFinal(),
                vo.getGrupoEmpresa().getIdentificador(), EnumConstantsTipoSaldoRetorno.TODAS_COM_ALGUM_VALOR_OU_SALDO_DIF_0,
                centro != null ? EnumConstantsTipoSaldo.TIPO_SALDO_CENTRO_RESULTADO : EnumConstantsTipoSaldo.TIPO_SALDO_GERAL,
                EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS, EnumConstantsOrdenacao.ORDEM_NUMERICA);
    }

    /**
     * Items are appended to whatever the closing already holds and never replaced, so calling the
     * same step twice duplicates its items.
     */
    private void addSaldos(EncerramentoContabil vo, short tipoSaldo, CentroResultadoContFin centro) {
        if (vo.getItensEncerramentoContabil() == null) {
            vo.setItensEncerramentoContabil(new ArrayList<>());
        }
        for (SaldoContaContabil s : findSaldos(vo, centro)) {
            ItemEncerramentoContabil item = new ItemEncerramentoContabil();
            item.setEncerramentoContabil(vo);
            item.setTipoSaldo(tipoSaldo);
            // The plan account of each balance row is loaded from the session by its identifier.
            item.setPlanoConta(CoreBdUtil.getInstance().getSession().get(PlanoConta.class, s.getIdPlanoConta()));
            item.setCentroResultadoContFin(centro);
            item.setSaldoAnterior(s.getSaldoAnterior());
            item.setValorDebito(s.getValorDebito());
            item.setValorCredito(s.getValorCredito());
            item.setSaldoAtual(s.getSaldoAtual());
            vo.getItensEncerramentoContabil().add(item);
        }
    }

    /**
     * The lot is created or recreated for the closing origin of the group on the closing's final
     * date, and marked with the SPED closing indicator.
     */
    private LoteContabil novoLote(EncerramentoContabil vo) {
        LoteContabil lote = criacaoLote.criaRecriaLoteContabil(vo.getDataFinal(), vo.getGrupoEmpresa(), ConstEnumOrigemLoteContabil.ENCERRAMENTO_CONTABIL);
        lote.setIndicador(INDICADOR_ENCERRAMENTO);
        return lote;
    }

    /**
     * Each posting is dated on the closing's final date, carries the lot number, and is flagged as
     * generated (1). It is only added to the lot here and is saved later by salvarLote.
     */
    private void addLancamento(LoteContabil lote, EncerramentoContabil vo, PlanoConta debito, PlanoConta credito, double valor,
            HistoricoPadrao historicoPadrao, String historico) {
        Lancamento l = new Lancamento();
        l.setLoteContabil(lote);
        l.setNumeroLote(lote.getNumeroLote());
        l.setPlanoContaDeb(debito);
        l.setPlanoContaCred(credito);
        l.setValor(valor);
        l.setHistoricoPadrao(historicoPadrao);
        l.setHistorico(historico);
        l.setEmpresa(vo.getEmpresa());
        l.setGrupoEmpresa(vo.getGrupoEmpresa());
        l.setDataLancamento(vo.getDataFinal());
        l.setDataCadastro(new Date());
        l.setGerado((short) 1);
        lote.getLancamentos().add(l);
    }

    // The lot is saved with the closing, which deletes it when it is deleted.
    private EncerramentoContabil salvarLote(EncerramentoContabil vo, LoteContabil lote) throws ExceptionDatabase {
        // A lot with no postings is neither attached nor saved, and the closing comes back
        // unchanged.
        if (lote.getLancamentos().isEmpty()) {
            return vo;
        }
        // Each posting debits and credits the same value, so the lot's debit and credit totals are
        // the same sum and its balance is zero. For example, postings of 100.10 and 50.05 give
        // 150.15 on each side.
        double total = 0;
        for (Lancamento l : lote.getLancamentos()) {
            total += l.getValor();
        }
        lote.setTotalDebitos(arredondar(total));
        lote.setTotalCreditos(arredondar(total));
        lote.setSaldo(0.0);
        // The closing's lot list must already exist, since it is not created here.
        vo.getLotesContabeis().add(lote);
        return salvar(vo);
    }

    private EncerramentoContabil salvar(EncerramentoContabil vo) throws ExceptionDatabase {
        return (EncerramentoContabil) new CoreBaseDAO(EncerramentoContabil.class).saveOrUpdate(vo);
    }

    /**
     * Null becomes 0. Other values are rounded to cents, with halves rounded upward: 10.126
     * becomes 10.13 and -10.126 becomes -10.13.
     */
    private static double arredondar(Double valor) {
        return valor == null ? 0 : Math.round(valor * 100) / 100.0;
    }
}
