/*
 * Calculates, saves and deletes representatives' commission calculations through the Hibernate
 * session from CoreBdUtil. Each public method reads its inputs as attributes of the
 * CoreRequestContext. calcularComissaoRepresentante collects titles not yet calculated by issue
 * date, due date and settlement date, plus open manual entries, and sums them into a net value.
 * Through gerarTitulos it may then attach payable titles, which titulo builds without saving;
 * salvarApuracaoEGerarLancDebito later merges the whole calculation. The batch method reuses the
 * single calculation by overwriting the "representante" attribute of the same request for each
 * representative.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteBaixasPag;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteTitulosFat;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteTitulosVenc;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorservice.service.impl.planoconta.SCompPlanoConta;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The representatives' commission calculations.
 */
public class ServiceApuracaoComissaoRep extends Service {

    /**
     * Whether the period "dataIn" to "dataFim" overlaps no earlier calculation of the
     * representative "rep".
     */
    public Boolean validarDataApuracaoComissao(CoreRequestContext request) {
        // Two ranges overlap when the stored start is on or before the new end and the stored end
        // is on or after the new start, so touching days count: a stored 1st–15th against a new
        // 15th–30th gives a count of 1 and the method returns false.
        Number n = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(a) from ApuracaoComissaoRepresentante a where a.representante = :rep"
                        + " and a.dataInicial <= :dataFim and a.dataFinal >= :dataIn")
                .setParameter("rep", request.getAttribute("rep"))
                .setParameter("dataIn", (Date) request.getAttribute("dataIn"))
                .setParameter("dataFim", (Date) request.getAttribute("dataFim"))
                .uniqueResult();
        // A null count is treated as no overlap.
        return n == null || n.longValue() == 0;
    }

    /**
     * Whether the commission of the title's representative "tituloRepresentante" has been
     * calculated: by invoicing, by due date or by a payment of the title.
     */
    public Boolean existsApuracaoComissaoByTituloRepresentante(CoreRequestContext request) {
        TituloRepresentante tr = (TituloRepresentante) request.getAttribute("tituloRepresentante");
        // A missing or unsaved title representative answers false without running any query.
        if (tr == null || tr.getIdentificador() == null) {
            return false;
        }
        // The first two queries match the link row itself. Settlement rows point at a BaixaTitulo,
        // not at a TituloRepresentante, so the third matches by the title and the calculation's
        // representative instead.
        String[] consultas = {
            "select count(f) from ApuracaoComissaoRepresentanteTitulosFat f where f.tituloRepresentante = :tr",
            "select count(v) from ApuracaoComissaoRepresentanteTitulosVenc v where v.tituloRepresentante = :tr",
            "select count(b) from ApuracaoComissaoRepresentanteBaixasPag b where b.baixaTitulo.titulo = :titulo"
                + " and b.apuracaoComissaoRepresentante.representante = :representante"};
        for (int i = 0; i < consultas.length; i++) {
            Query q = CoreBdUtil.getInstance().getSession().createQuery(consultas[i]);
            // Parameter binding follows the array order: indexes 0 and 1 bind ":tr", and index 2
            // binds the title and representative.
            if (i < 2) {
                q.setParameter("tr", tr);
            } else {
                q.setParameter("titulo", tr.getTitulo());
                q.setParameter("representante", tr.getRepresentante());
            }
            Number n = (Number) q.uniqueResult();
            // Stops at the first query with a positive count, so later queries are skipped.
            if (n != null && n.longValue() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Saves the calculation "apuracaoComissaoRepresentante" with its debit entry (the amount the
     * representative owes) and returns it.
     */
    public Object salvarApuracaoEGerarLancDebito(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) request.getAttribute("apuracaoComissaoRepresentante");
        // The debit entry is merged first and its managed copy put back, so the calculation's
        // merge refers to that managed entry.
        if (vo.getLancamentoDebito() != null) {
            vo.setLancamentoDebito((LancamentoComissaoRepresentante) s.merge(vo.getLancamentoDebito()));
        }
        // Returns the managed copy produced by merge, not the object from the request.
        return s.merge(vo);
    }

    /**
     * Deletes the calculation "apuracaoComissaoRepresentante" with its debit entry and the bills
     * it generated (commission, IRRF and indemnity).
     */
    public void deletarApuracaoComissaoRepresentante(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The linked debit entry and titles are read from the merged copy and kept in locals
        // before the calculation is deleted.
        ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) s.merge(request.getAttribute("apuracaoComissaoRepresentante"));
        LancamentoComissaoRepresentante debito = vo.getLancamentoDebito();
        Titulo[] titulos = {vo.getTituloGerado(), vo.getTituloIrrf(), vo.getTituloIndenizatorio()};
        s.delete(vo);
        // The flush runs the calculation's delete before its debit entry and titles are deleted,
        // so the row that refers to them goes first.
        s.flush();
        if (debito != null) {
            s.delete(debito);
        }
        for (Titulo t : titulos) {
            if (t != null) {
                s.delete(t);
            }
        }
    }

    /**
     * The commission of the representative "representante" in the period "dataInicial" to
     * "dataFinal", not calculated before: the share for invoicing of the titles issued in the
     * period, the share for due date of those due in it, the share for payment of the settlements
     * made in it (in proportion to the amount settled), and the manual entries of the period. The
     * commission of a title is its base times its percentage; the shares are the representative's.
     * With "gerarTitulo" the payable of the net value is generated (and the IRRF payable with
     * "gerarTituloIrrf").
     */
    public ApuracaoComissaoRepresentante calcularComissaoRepresentante(CoreRequestContext request) throws ExceptionService {
        Representante rep = (Representante) request.getAttribute("representante");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Short filtrarEmpresa = (Short) request.getAttribute("filtrarEmpresa");
        // When the flag is 1, items whose commission is zero (or negative) are kept as well.
        boolean percZero = isSim(request.getAttribute("titulosPercComissaoZero"));
        // Throws before any query when the representative or either date is missing.
        if (rep == null || dataInicial == null || dataFinal == null) {
            throw new ExceptionService("Informe o representante e o período.");
        }
        Session s = CoreBdUtil.getInstance().getSession();
        // Reloads the representative by identifier in this session, so its current percentages are
        // used.
        rep = s.get(Representante.class, rep.getIdentificador());
        // The company filter applies only when the flag is 1 and a company is given; otherwise
        // titles of every company are read.
        boolean porEmpresa = isSim(filtrarEmpresa) && empresa != null;
        String filtroEmpresa = porEmpresa ? " and t.empresa = :empresa" : "";

        ApuracaoComissaoRepresentante vo = new ApuracaoComissaoRepresentante();
        vo.setRepresentante(rep);
        vo.setDataInicial(dataInicial);
        vo.setDataFinal(dataFinal);
        vo.setDataCadastro(new Date());
        vo.setEmpresa(empresa);
        vo.setTitulosPercComissaoZerados(isSim(request.getAttribute("titulosPercComissaoZero")) ? (short) 1 : (short) 0);
        vo.setGerarTituloIrrf(isSim(request.getAttribute("gerarTituloIrrf")) ? (short) 1 : (short) 0);
        vo.setGerarTituloIndenizatorio(isSim(request.getAttribute("gerarTituloIndenizatorio")) ? (short) 1 : (short) 0);
        vo.setGerarTituloAntecipado(isSim(request.getAttribute("gerarTituloAntecipado")) ? (short) 1 : (short) 0);
        // A null percentage counts as 0, so that share yields zero commission and, without
        // percZero, no items.
        vo.setComissaoFaturamento(valor(rep.getComissaoFaturamento()));
        vo.setComissaoVencimento(valor(rep.getComissaoVencimento()));
        vo.setComissaoPagamento(valor(rep.getComissaoPagamento()));

        vo.setTitulosFaturamento(new ArrayList<>());
        double faturamento = 0;
        // The "not exists" clause keeps a title representative from being counted for invoicing by
        // two calculations.
        Query q = s.createQuery("select tr from TituloRepresentante tr join tr.titulo t where tr.representante = :rep"
                + " and t.dataEmissao between :ini and :fim" + filtroEmpresa
                + " and not exists (select f from ApuracaoComissaoRepresentanteTitulosFat f where f.tituloRepresentante = tr)");
        for (TituloRepresentante tr : (List<TituloRepresentante>) parametros(q, rep, dataInicial, dataFinal, porEmpresa ? empresa : null).list()) {
            // Example: base 1000 at 5% gives 50, and a 40% invoicing share gives 20.
            double v = comissao(tr) * vo.getComissaoFaturamento() / 100;
            if (v > 0 || percZero) {
                ApuracaoComissaoRepresentanteTitulosFat f = new ApuracaoComissaoRepresentanteTitulosFat();
                f.setApuracaoComissaoRepresentante(vo);
                f.setTituloRepresentante(tr);
                f.setValor(arredondar(v));
                vo.getTitulosFaturamento().add(f);
                // Totals add the rounded item values, so they equal the sum of the stored items.
                faturamento += f.getValor();
            }
        }
        vo.setTitulosVencimento(new ArrayList<>());
        double vencimento = 0;
        // Same as invoicing but by due date, with its own link table, so one title can count in
        // both shares.
        q = s.createQuery("select tr from TituloRepresentante tr join tr.titulo t where tr.representante = :rep"
                + " and t.dataVencimento between :ini and :fim" + filtroEmpresa
                + " and not exists (select v from ApuracaoComissaoRepresentanteTitulosVenc v where v.tituloRepresentante = tr)");
        for (TituloRepresentante tr : (List<TituloRepresentante>) parametros(q, rep, dataInicial, dataFinal, porEmpresa ? empresa : null).list()) {
            double v = comissao(tr) * vo.getComissaoVencimento() / 100;
            if (v > 0 || percZero) {
                ApuracaoComissaoRepresentanteTitulosVenc venc = new ApuracaoComissaoRepresentanteTitulosVenc();
                venc.setApuracaoComissaoRepresentante(vo);
                venc.setTituloRepresentante(tr);
                venc.setValor(arredondar(v));
                vo.getTitulosVencimento().add(venc);
                vencimento += venc.getValor();
            }
        }
        vo.setBaixasPagamento(new ArrayList<>());
        double pagamento = 0;
        // The settlement is joined to its group to filter by liquidation date. The exclusion is
        // limited to this representative, so a settlement already counted for another
        // representative is still counted here.
        q = s.createQuery("select b, tr from BaixaTitulo b join b.grupoDeBaixaFormas gf join gf.grupoDeBaixa g, TituloRepresentante tr join tr.titulo t"
                + " where b.titulo = t and tr.representante = :rep and g.dataLiquidacao between :ini and :fim" + filtroEmpresa
                + " and not exists (select p from ApuracaoComissaoRepresentanteBaixasPag p where p.baixaTitulo = b"
                + " and p.apuracaoComissaoRepresentante.representante = :rep)");
        for (Object[] o : (List<Object[]>) parametros(q, rep, dataInicial, dataFinal, porEmpresa ? empresa : null).list()) {
            BaixaTitulo b = (BaixaTitulo) o[0];
            TituloRepresentante tr = (TituloRepresentante) o[1];
            double valorTitulo = valor(tr.getTitulo().getValor());
            // Example: a settlement of 250 on a title of 1000 gives 0.25; a commission of 50 with
            // a 60% payment share gives 50 × 0.25 × 0.6 = 7.50. A title value of 0 or null gives a
            // proportion of 0.
            double proporcao = valorTitulo > 0 ? valor(b.getValor()) / valorTitulo : 0;
            double v = comissao(tr) * proporcao * vo.getComissaoPagamento() / 100;
            if (v > 0 || percZero) {
                ApuracaoComissaoRepresentanteBaixasPag p = new ApuracaoComissaoRepresentanteBaixasPag();
                p.setApuracaoComissaoRepresentante(vo);
                p.setBaixaTitulo(b);
                p.setValor(arredondar(v));
                vo.getBaixasPagamento().add(p);
                pagamento += p.getValor();
            }
        }
        vo.setVrComissaoFaturamento(arredondar(faturamento));
        vo.setVrComissaoVencimento(arredondar(vencimento));
        vo.setVrComissaoPagamento(arredondar(pagamento));
        // NFC-e commission values are not calculated here and are set to zero.
        vo.setVrComissaoVendaNFCe(0.0);
        vo.setVrComissaoVendaNFCeNFe(0.0);

        vo.setLancamentosComissaoRepresentante(new ArrayList<>());
        double credito = 0;
        double debito = 0;
        // Only entries not yet attached to a calculation are taken, so an entry is counted by one
        // calculation at most.
        List<LancamentoComissaoRepresentante> lancamentos = s.createQuery("from LancamentoComissaoRepresentante l where l.representante = :rep"
                + " and l.dataLancamento between :ini and :fim and l.apuracaoComissaoRepresentante is null")
                .setParameter("rep", rep).setParameter("ini", dataInicial).setParameter("fim", dataFinal).list();
        for (LancamentoComissaoRepresentante l : lancamentos) {
            // linked when the calculation is saved, not by this transaction's flush
            s.evict(l);
            l.setApuracaoComissaoRepresentante(vo);
            vo.getLancamentosComissaoRepresentante().add(l);
            // A debCred of 1 is a credit; any other value, including null, is a debit.
            if (l.getDebCred() != null && l.getDebCred() == 1) {
                credito += valor(l.getValor());
            } else {
                debito += valor(l.getValor());
            }
        }
        vo.setValorCredito(arredondar(credito));
        vo.setValorDebito(arredondar(debito));
        // Example: 20 + 10 + 7.50 + credit 5 − debit 2.50 gives a net value of 40.
        vo.setValorLiquido(arredondar(faturamento + vencimento + pagamento + credito - debito));
        // May attach the generated titles to vo; nothing is saved here.
        gerarTitulos(s, vo, request);
        return vo;
    }

    /**
     * The calculation of each active representative in the period (those with a commission to
     * pay or an entry), as calcularComissaoRepresentante does for one.
     */
    public List calcularComissaoRepresentanteLote(CoreRequestContext request) throws ExceptionService {
        List<ApuracaoComissaoRepresentante> apuracoes = new ArrayList<>();
        // A representative with a null "ativo" counts as active.
        List<Representante> reps = CoreBdUtil.getInstance().getSession()
                .createQuery("from Representante r where r.ativo is null or r.ativo = 1 order by r.identificador").list();
        for (Representante rep : reps) {
            // Overwrites the attribute on the caller's request, so after the loop it holds the
            // last representative.
            request.setAttribute("representante", rep);
            // An exception for one representative, such as a missing due date when titles are to
            // be generated, ends the whole batch.
            ApuracaoComissaoRepresentante a = calcularComissaoRepresentante(request);
            // Calculations with no item and no entry are dropped; with percZero, zero-valued items
            // keep a calculation in the list.
            if (!a.getTitulosFaturamento().isEmpty() || !a.getTitulosVencimento().isEmpty() || !a.getBaixasPagamento().isEmpty()
                    || !a.getLancamentosComissaoRepresentante().isEmpty()) {
                apuracoes.add(a);
            }
        }
        return apuracoes;
    }

    /**
     * Generates again the payables of the calculation "apuracaoComissaoRepresentante" from its
     * net value: the ones it had are deleted.
     */
    public ApuracaoComissaoRepresentante regerarTituloComissaoRepresentante(CoreRequestContext request) throws ExceptionService {
        ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) request.getAttribute("apuracaoComissaoRepresentante");
        Session s = CoreBdUtil.getInstance().getSession();
        // Only the commission and IRRF titles are replaced; the indemnity title is left as it is.
        Titulo[] antigos = {vo.getTituloGerado(), vo.getTituloIrrf()};
        // The references are cleared and merged before the old titles are deleted, so the saved
        // calculation no longer points at them.
        vo.setTituloGerado(null);
        vo.setTituloIrrf(null);
        // An unsaved calculation is not merged, but old titles that have identifiers are still
        // deleted.
        if (vo.getIdentificador() != null) {
            vo = (ApuracaoComissaoRepresentante) s.merge(vo);
            s.flush();
        }
        for (Titulo t : antigos) {
            if (t != null && t.getIdentificador() != null) {
                // Each old title is reloaded in this session and skipped if it no longer exists.
                Titulo old = s.get(Titulo.class, t.getIdentificador());
                if (old != null) {
                    s.delete(old);
                }
            }
        }
        // The new titles use the flags and due date of the current request.
        gerarTitulos(s, vo, request);
        return vo;
    }

    private void gerarTitulos(Session s, ApuracaoComissaoRepresentante vo, CoreRequestContext request) throws ExceptionService {
        // No title is generated unless the flag is 1 and the net value is positive.
        if (!isSim(request.getAttribute("gerarTitulo")) || vo.getValorLiquido() == null || vo.getValorLiquido() <= 0) {
            return;
        }
        Date vencimento = (Date) request.getAttribute("dataVenc");
        if (vencimento == null) {
            // The due date is required only when titles are actually generated.
            throw new ExceptionService("Informe a data de vencimento do título.");
        }
        OpcoesFinanceiras opcoes = (OpcoesFinanceiras) request.getAttribute("opcoes");
        Representante rep = vo.getRepresentante();
        double irrf = 0;
        // Example: a net value of 40 with 1.5% IRRF gives an IRRF title of 0.60 and a commission
        // title of 39.40.
        if (isSim(vo.getGerarTituloIrrf()) && rep.getPercIrrf() != null && rep.getPercIrrf() > 0) {
            irrf = arredondar(vo.getValorLiquido() * rep.getPercIrrf() / 100);
            vo.setTituloIrrf(titulo(s, vo, opcoes, irrf, vencimento, "IRRF da comissão"));
        }
        // The commission title carries the net value minus any IRRF withheld.
        vo.setTituloGerado(titulo(s, vo, opcoes, arredondar(vo.getValorLiquido() - irrf), vencimento, "Comissão"));
    }

    private Titulo titulo(Session s, ApuracaoComissaoRepresentante vo, OpcoesFinanceiras opcoes, double valor, Date vencimento, String historico) {
        Titulo t = new Titulo();
        Date emissao = new Date();
        t.setEmpresa(vo.getEmpresa());
        t.setPessoa(vo.getRepresentante().getPessoa());
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        t.setValor(valor);
        t.setValorSaldo(valor);
        t.setDataCadastro(emissao);
        t.setDataEmissao(emissao);
        t.setDataCompetencia(emissao);
        t.setDataEntradaSaida(emissao);
        t.setDataVencimento(vencimento);
        t.setDataVencimentoBase(vencimento);
        t.setNumeroParcelas((short) 1);
        // The advance flag follows the calculation's gerarTituloAntecipado.
        t.setAntecipado(isSim(vo.getGerarTituloAntecipado()) ? (short) 1 : (short) 0);
        // Without financial options the document type stays null.
        t.setTipoDoc(opcoes != null ? opcoes.getTipoDocFinanceiro() : null);
        // The note names the representative's person and the period as dd/MM/yyyy, so the
        // representative must have a person.
        t.setObservacao(historico + " do representante " + vo.getRepresentante().getPessoa().getNome() + " de "
                + new java.text.SimpleDateFormat("dd/MM/yyyy").format(vo.getDataInicial()) + " a "
                + new java.text.SimpleDateFormat("dd/MM/yyyy").format(vo.getDataFinal()));
        try {
            // Uses the liability account for the representative's person in the calculation's
            // company.
            t.setPlanoConta(Context.get(SCompPlanoConta.class).getPlanoContaPassivo(vo.getRepresentante().getPessoa(), vo.getEmpresa()));
        } catch (ExceptionBase ex) {
            // none: the screen asks for it on Salvar
        }
        // saved with the calculation
        return t;
    }

    /**
     * Callers pass a company only when the company clause was appended, because Hibernate rejects
     * binding a named parameter the query does not contain.
     */
    private static Query parametros(Query q, Representante rep, Date ini, Date fim, Empresa empresa) {
        q.setParameter("rep", rep).setParameter("ini", ini).setParameter("fim", fim);
        if (empresa != null) {
            q.setParameter("empresa", empresa);
        }
        return q;
    }

    private static double comissao(TituloRepresentante tr) {
        // The commission base is vrBCComissao when set, otherwise the title's value; a null
        // percentage gives 0.
        double base = tr.getVrBCComissao() != null ? tr.getVrBCComissao() : valor(tr.getTitulo().getValor());
        return base * valor(tr.getPercComissao()) / 100;
    }

    private static boolean isSim(Object flag) {
        // Only a Number equal to 1 counts as yes; a value of any other type throws
        // ClassCastException.
        return flag != null && ((Number) flag).intValue() == 1;
    }

    private static double valor(Double d) {
        return d == null ? 0.0 : d;
    }

    private static double arredondar(double d) {
        // Rounds to cents with halves going up: 7.125 gives 712.5, which rounds to 713 and becomes
        // 7.13; −7.125 gives −7.12.
        return Math.round(d * 100) / 100.0;
    }
}
