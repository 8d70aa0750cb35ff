/*
 * Generates the financial titles of cooperative event entries and saves them. The value of a new
 * entry is split into receivable instalments on due dates taken from its payment condition, plus
 * an optional payable to a third party. For an entry that already has titles, those titles are
 * re-valued instead, keeping what was already settled. A lot fills each entry's blank fields from
 * its own, builds the entries' titles without per-entry payables, and, for a pass-through event,
 * adds one payable for the lot total. Titles are attached to the entity before it is merged and
 * flushed in the current Hibernate session.
 */
package mentorcore.service.impl.folhaleite;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.LoteLancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorspringcontext.Context;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * The cooperative's events: an entry charges its value to the cooperated member (or the client)
 * in titles receivable by the payment condition, and an event of pass-through (repasse) owes the
 * same value to the third party in a payable due on the pass-through date.
 */
public class CoreServiceFolhaLeite extends CoreService {

    /**
     * The titles are built or re-valued on the entry before the merge so that the flushed state
     * carries them, and the merged instance is returned, not the one from the request.
     */
    public LancamentoEventoCooperado salvarLancamentoCooperado(CoreRequestContext request) throws ExceptionService {
        LancamentoEventoCooperado vo = (LancamentoEventoCooperado) request.getAttribute("vo");
        OpcoesFinanceiras opcoes = (OpcoesFinanceiras) request.getAttribute("opcoes");
        gerarTitulosLancamento(vo, opcoes);
        Session s = CoreBdUtil.getInstance().getSession();
        vo = (LancamentoEventoCooperado) s.merge(vo);
        s.flush();
        return vo;
    }

    public LoteLancamentoEventoCooperado salvarLoteLancamentoCooperado(CoreRequestContext request) throws ExceptionService {
        LoteLancamentoEventoCooperado vo = (LoteLancamentoEventoCooperado) request.getAttribute("vo");
        OpcoesFinanceiras opcoes = (OpcoesFinanceiras) request.getAttribute("opcoes");
        // An empty lot is refused before any entry is touched.
        if (vo.getLancamentosCooperado() == null || vo.getLancamentosCooperado().isEmpty()) {
            throw new ExceptionService("Informe os lançamentos do lote.");
        }
        double total = 0;
        for (LancamentoEventoCooperado l : vo.getLancamentosCooperado()) {
            // Each lot field is copied only where the entry left it null, so the entry's own value
            // wins. The condition and its instalment string travel together, so an entry with its
            // own condition keeps its own instalments.
            l.setLoteLancamentoCooperado(vo);
            if (l.getEmpresa() == null) {
                l.setEmpresa(vo.getEmpresa());
            }
            if (l.getDataCadastro() == null) {
                l.setDataCadastro(vo.getDataCadastro());
            }
            if (l.getEventoCooperado() == null) {
                l.setEventoCooperado(vo.getEventoCooperado());
            }
            if (l.getCondicoesPagamento() == null) {
                l.setCondicoesPagamento(vo.getCondicoesPagamento());
                l.setParcelas(vo.getParcelas());
            }
            if (l.getDataVencimento() == null) {
                l.setDataVencimento(vo.getDataVencimento());
            }
            if (l.getTipoLancamento() == null) {
                l.setTipoLancamento(vo.getTipoLancamento());
            }
            if (l.getCentroResultadoContFin() == null) {
                l.setCentroResultadoContFin(vo.getCentroResultadoContFin());
            }
            // the lot's pass-through is one payable for all its entries
            l.setDataVencimentoRepasse(null);
            gerarTitulosLancamento(l, opcoes);
            // The total sums the entries' values, for example 100 + 250.50 = 350.50. It becomes
            // the lot total only when the lot has none or has zero.
            total += l.getValorOperacao() != null ? l.getValorOperacao() : 0.0;
        }
        if (vo.getValorTotal() == null || vo.getValorTotal() == 0) {
            vo.setValorTotal(total);
        }
        // The lot payable is made only once. When the lot already holds pass-through titles, for
        // example on a second save, none is added. The third party and the due date are required,
        // and the emission date defaults to now.
        if (isRepasse(vo.getEventoCooperado() != null ? vo.getEventoCooperado().getRepasse() : null)
                && (vo.getTitulosRepasse() == null || vo.getTitulosRepasse().isEmpty())) {
            if (vo.getPessoaTerceiros() == null || vo.getDataVencimentoRepasse() == null) {
                throw new ExceptionService("Informe o terceiro e a data de vencimento do repasse.");
            }
            // pagRec 0 makes this a payable: a single instalment of one, for the whole lot total.
            Titulo t = titulo(vo.getEmpresa(), vo.getPessoaTerceiros(), (short) 0, vo.getValorTotal(),
                    vo.getDataEmissaoRepasse() != null ? vo.getDataEmissaoRepasse() : new Date(), vo.getDataVencimentoRepasse(), 1, 1, opcoes);
            t.setMeioPagamento(vo.getMeioPagamentoRepasse());
            t.setObservacao(vo.getHistorico());
            t.setLoteLancamentoCooperado(vo);
            vo.setTitulosRepasse(new ArrayList<>());
            vo.getTitulosRepasse().add(t);
        }
        Session s = CoreBdUtil.getInstance().getSession();
        vo = (LoteLancamentoEventoCooperado) s.merge(vo);
        s.flush();
        return vo;
    }

    private void gerarTitulosLancamento(LancamentoEventoCooperado vo, OpcoesFinanceiras opcoes) throws ExceptionService {
        // A zero or negative value is refused before either path touches the titles.
        if (vo.getValorOperacao() == null || vo.getValorOperacao() <= 0) {
            throw new ExceptionService("Informe o valor do lançamento.");
        }
        if (vo.getTitulos() != null && !vo.getTitulos().isEmpty()) {
            // a saved entry's titles follow its value, as they were made, each keeping what was paid
            // of it as saved (the screen's copy may be older than a settlement), and none goes below that
            Session s = CoreBdUtil.getInstance().getSession();
            // Only receivables (pagRec 1) count as instalments, while the payable (pagRec 0) is
            // set to the whole value. Example: a value of 100 over 3 receivables gives a parcela
            // of 33.33; the first two get 33.33 and the third gets round((100 - 66.66) * 100) /
            // 100 = 33.34.
            long parcelas = vo.getTitulos().stream().filter(t -> t.getPagRec() == 1).count();
            double parcela = Math.round(vo.getValorOperacao() / parcelas * 100) / 100.0;
            int i = 0;
            for (Titulo t : vo.getTitulos()) {
                double valor = t.getPagRec() == 0 ? vo.getValorOperacao()
                        : ++i < parcelas ? parcela : Math.round((vo.getValorOperacao() - parcela * (parcelas - 1)) * 100) / 100.0;
                // A saved title is reread from the session so that the amount already settled
                // comes from the database. An unsaved title is compared with itself.
                Titulo salvo = t.getIdentificador() != null ? s.get(Titulo.class, t.getIdentificador()) : t;
                // The new balance is the new value minus what was paid. Example: saved value 100
                // with balance 40 means 60 was paid; a new value of 120 gives 120 - 100 + 40 = 60,
                // while a new value of 50 gives -10 and is refused with 60 in the message.
                double saldo = Math.round((valor - salvo.getValor() + salvo.getValorSaldo()) * 100) / 100.0;
                if (saldo < 0) {
                    throw new ExceptionService("O título do lançamento já teve " + ContatoFormatUtil.formataNumero(salvo.getValor() - salvo.getValorSaldo(), 2)
                            + " baixado; informe um valor que não o deixe abaixo disso.");
                }
                t.setValorSaldo(saldo);
                t.setValor(valor);
            }
            return;
        }
        // Type 1 charges the client's person. Any other type, including null, charges the person
        // of the cooperated member's client.
        Pessoa pessoa = vo.getTipoLancamento() != null && vo.getTipoLancamento() == 1
                ? (vo.getCliente() != null ? vo.getCliente().getPessoa() : null)
                : (vo.getCooperado() != null && vo.getCooperado().getCliente() != null ? vo.getCooperado().getCliente().getPessoa() : null);
        if (pessoa == null) {
            throw new ExceptionService("Informe o cooperado ou o cliente do lançamento.");
        }
        // The movement date, or today when it is missing, is both the emission date and the base
        // for the due dates.
        Date emissao = vo.getDataMovimento() != null ? vo.getDataMovimento() : new Date();
        List<Date> vencimentos = vencimentos(vo.getCondicoesPagamento(), vo.getParcelas(), emissao, vo.getDataVencimento());
        vo.setTitulos(new ArrayList<>());
        // Example: 10 over 3 due dates gives a parcela of 3.33, and the last instalment becomes
        // round((10 - 6.66) * 100) / 100 = 3.34.
        double parcela = Math.round(vo.getValorOperacao() / vencimentos.size() * 100) / 100.0;
        for (int i = 0; i < vencimentos.size(); i++) {
            // the last instalment takes the rounding
            double valor = i < vencimentos.size() - 1 ? parcela : Math.round((vo.getValorOperacao() - parcela * i) * 100) / 100.0;
            Titulo t = titulo(vo.getEmpresa(), pessoa, (short) 1, valor, emissao, vencimentos.get(i), i + 1, vencimentos.size(), opcoes);
            t.setObservacao(vo.getHistorico());
            t.setPlanoConta(vo.getPlanoContaContabil());
            t.setLancamentoCooperado(vo);
            vo.getTitulos().add(t);
        }
        // The per-entry payable takes the whole value, not an instalment. A lot clears its
        // entries' pass-through due date, so lot entries never get one here.
        if (isRepasse(vo.getEventoCooperado() != null ? vo.getEventoCooperado().getRepasse() : null) && vo.getPessoaTerceiros() != null
                && vo.getDataVencimentoRepasse() != null) {
            Titulo t = titulo(vo.getEmpresa(), vo.getPessoaTerceiros(), (short) 0, vo.getValorOperacao(), emissao, vo.getDataVencimentoRepasse(), 1, 1, opcoes);
            t.setMeioPagamento(vo.getMeioPagamentoRepasse());
            t.setObservacao(vo.getHistorico());
            t.setLancamentoCooperado(vo);
            vo.getTitulos().add(t);
        }
    }

    /**
     * The due dates of the condition: the days of a mutable condition ("30/60/90"), else its
     * number of instalments a month apart from its first due day; the due date given overrides a
     * single instalment.
     */
    private static List<Date> vencimentos(CondicoesPagamento cond, String parcelas, Date emissao, Date vencimento) {
        List<Date> datas = new ArrayList<>();
        // For a mutable condition, each numeric token is added as a number of days from emission.
        // For example, "15;45" gives emission plus 15 and plus 45. Non-numeric tokens are ignored.
        if (cond != null && cond.getCondMutante() != null && cond.getCondMutante() == 1 && parcelas != null) {
            for (String d : parcelas.split("[/;,\\s]+")) {
                if (d.matches("\\d+")) {
                    datas.add(somarDias(emissao, Integer.parseInt(d)));
                }
            }
        } else if (cond != null && cond.getNumeroParcelas() != null && cond.getNumeroParcelas() > 1) {
            // A fixed condition with more than one instalment puts the first due date
            // numeroDiasVencimento days out (30 when null), then one every 30 days. For example, 3
            // instalments with 10 days give 10, 40 and 70.
            int dias = cond.getNumeroDiasVencimento() != null ? cond.getNumeroDiasVencimento() : 30;
            for (int i = 0; i < cond.getNumeroParcelas(); i++) {
                datas.add(somarDias(emissao, dias + 30 * i));
            }
        }
        // When no dates were produced (no condition, a single instalment, or a mutable string
        // without numbers), one date is used: the given due date, or else emission plus the
        // condition's days, or plus 0.
        if (datas.isEmpty()) {
            datas.add(vencimento != null ? vencimento
                    : somarDias(emissao, cond != null && cond.getNumeroDiasVencimento() != null ? cond.getNumeroDiasVencimento() : 0));
        }
        return datas;
    }

    private static Date somarDias(Date data, int dias) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        // Calendar.add carries the days over into later months and years.
        c.add(Calendar.DAY_OF_MONTH, dias);
        return c.getTime();
    }

    private static boolean isRepasse(Short repasse) {
        // Only 1 means pass-through; null and every other value do not.
        return repasse != null && repasse == 1;
    }

    /**
     * Each title starts as a provision (1) with its balance equal to its value. The emission date
     * is also used as the competence and entry date, and the due date as the base due date. The
     * collection portfolio comes from the financial-options helper for the given direction, and
     * null options leave the document type null.
     */
    private static Titulo titulo(com.touchcomp.basementor.model.vo.Empresa empresa, Pessoa pessoa, short pagRec, double valor, Date emissao,
            Date vencimento, int parcela, int parcelas, OpcoesFinanceiras opcoes) {
        Titulo t = new Titulo();
        t.setEmpresa(empresa);
        t.setPessoa(pessoa);
        t.setPagRec(pagRec);
        t.setProvisao((short) 1);
        t.setValor(valor);
        t.setValorSaldo(valor);
        t.setDataCadastro(new Date());
        t.setDataEmissao(emissao);
        t.setDataCompetencia(emissao);
        t.setDataEntradaSaida(emissao);
        t.setDataVencimento(vencimento);
        t.setDataVencimentoBase(vencimento);
        t.setNumeroParcelas((short) parcelas);
        t.setNumParcTituloEstnota((short) parcela);
        t.setTipoDoc(opcoes != null ? opcoes.getTipoDocFinanceiro() : null);
        t.setCarteiraCobranca(Context.get(HelperOpcoesFinanceiras.class).build(opcoes).getCarteiraCobranca(pagRec));
        return t;
    }
}
