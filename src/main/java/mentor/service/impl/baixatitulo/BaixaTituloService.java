package mentor.service.impl.baixatitulo;

import com.touchcomp.basementor.model.vo.ApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloBaixaCartao;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import contatocore.util.ContatoFormatUtil;

import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * Saving a settlement of titles (GrupoDeBaixa, "grupoDeBaixa" in the request), run in one
 * transaction by Service.execute.
 */
public class BaixaTituloService extends Service {

    /**
     * Saves the titles created against the card operator by the card payment forms.
     */
    public Object atualizarTituloCartao(CoreRequestContext request) {
        GrupoDeBaixa grupo = (GrupoDeBaixa) request.getAttribute("grupoDeBaixa");
        Session s = CoreBdUtil.getInstance().getSession();
        if (grupo != null && grupo.getGrupoDeBaixaFormas() != null) {
            for (GrupoDeBaixaFormas formas : grupo.getGrupoDeBaixaFormas()) {
                if (formas.getTitulos() == null) {
                    continue;
                }
                for (TituloBaixaCartao t : formas.getTitulos()) {
                    if (t.getTitulo() != null && t.getTitulo().getIdentificador() == null) {
                        s.save(t.getTitulo());
                    }
                }
            }
        }
        return grupo;
    }

    /**
     * Saves the settlement and brings the balance of each title it settles, or an edit took out of
     * it, to the title's value less all its settlements. A title settled beyond its value refuses
     * the save (BAIXA_EXCEDE_VALOR_TITULO and the title). The third-party cheques taken off the
     * settlement ("listChequeRemover") are unlinked from it, and deleted when it had received them.
     */
    public GrupoDeBaixa salvarBaixaTitulo(CoreRequestContext request) throws ExceptionService {
        GrupoDeBaixa grupo = (GrupoDeBaixa) request.getAttribute("grupoDeBaixa");
        Session s = CoreBdUtil.getInstance().getSession();
        Set<Long> titulos = new HashSet<>();
        if (grupo.getIdentificador() != null) {
            // the titles the saved settlement held, as an edit may take some out of it
            titulos.addAll(s.createQuery("select b.titulo.identificador from BaixaTitulo b where b.grupoDeBaixaFormas.grupoDeBaixa.identificador = :id")
                    .setParameter("id", grupo.getIdentificador()).list());
        }
        List<ChequeTerceiros> remover = (List<ChequeTerceiros>) request.getAttribute("listChequeRemover");
        if (remover != null) {
            for (ChequeTerceiros c : remover) {
                if (c.getIdentificador() == null) {
                    continue;
                }
                ChequeTerceiros cheque = s.get(ChequeTerceiros.class, c.getIdentificador());
                if (cheque == null) {
                    continue;
                }
                if (cheque.getGrupoDeBaixaFormasRec() != null && cheque.getGrupoDeBaixaFormasPag() == null) {
                    s.delete(cheque);
                } else {
                    cheque.setGrupoDeBaixaFormasPag(null);
                }
            }
        }
        // the accounts, own cheques and management entries of a settlement are not cascaded from it
        for (GrupoDeBaixaFormas formas : grupo.getGrupoDeBaixaFormas()) {
            if (formas.getBaixaTitulo() == null) {
                continue;
            }
            for (BaixaTitulo b : formas.getBaixaTitulo()) {
                if (b.getContasBaixa() != null && b.getContasBaixa().getIdentificador() == null) {
                    s.save(b.getContasBaixa());
                }
                // the own cheque the settlement pays with, saved with the write-offs it holds
                if (b.getCheque() != null && b.getCheque().getIdentificador() == null) {
                    s.save(b.getCheque());
                }
                if (b.getLancCTbGerencialLiquidacao() != null) {
                    for (LancamentoCtbGerencial l : b.getLancCTbGerencialLiquidacao()) {
                        if (l.getIdentificador() == null) {
                            s.save(l);
                        }
                    }
                }
            }
        }
        GrupoDeBaixa salvo = (GrupoDeBaixa) s.merge(grupo);
        s.flush();
        for (GrupoDeBaixaFormas formas : salvo.getGrupoDeBaixaFormas()) {
            if (formas.getBaixaTitulo() != null) {
                for (BaixaTitulo b : formas.getBaixaTitulo()) {
                    if (b.getTitulo() != null && b.getTitulo().getIdentificador() != null) {
                        titulos.add(b.getTitulo().getIdentificador());
                    }
                }
            }
        }
        for (Long id : titulos) {
            atualizarSaldo(s, id);
        }
        s.flush();
        return salvo;
    }

    /**
     * The card payment forms, by description. Neither the forms nor the request name a company
     * or a kind of card, so all of them are listed.
     */
    public List buscarFormaPagamentoCartao(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession().createQuery("from FormasPagCupomFiscal f order by f.descricao").list();
    }

    /**
     * The embedded fine already received on the title ("titulo") by its write-offs.
     */
    public Double saldoMultaEmbutida(CoreRequestContext request) {
        return (Double) CoreBdUtil.getInstance().getSession().createQuery("select coalesce(sum(b.vrMultaEmbutido), 0.0) from BaixaTitulo b where b.titulo = :titulo")
                .setParameter("titulo", request.getAttribute("titulo"))
                .uniqueResult();
    }

    /**
     * The embedded interest already received on the title ("titulo") by its write-offs.
     */
    public Double findSaldoJurosEmbutida(CoreRequestContext request) {
        return (Double) CoreBdUtil.getInstance().getSession().createQuery("select coalesce(sum(b.vrJurosEmbutido), 0.0) from BaixaTitulo b where b.titulo = :titulo")
                .setParameter("titulo", request.getAttribute("titulo"))
                .uniqueResult();
    }

    /**
     * Links the saved settlement "grupoDeBaixa" to the cooperative appraisal "apuracaoValores"
     * whose titles it settled.
     */
    public ApuracaoValoresCooperados vincularGrupoBaixaApuracaoCooperados(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        ApuracaoValoresCooperados ap = (ApuracaoValoresCooperados) request.getAttribute("apuracaoValores");
        ap = s.get(ApuracaoValoresCooperados.class, ap.getIdentificador());
        ap.setGrupoDeBaixa((GrupoDeBaixa) request.getAttribute("grupoDeBaixa"));
        s.flush();
        return ap;
    }

    /**
     * The receivables against the card operator for what the card form "grupoBaixaFormas" takes:
     * the total of its settlements, less the form's discount rate, in its number of instalments,
     * one every 30 days from the settlement date.
     */
    public List<TituloBaixaCartao> criarTituloBaixa(CoreRequestContext request) throws ExceptionService {
        GrupoDeBaixaFormas formas = (GrupoDeBaixaFormas) request.getAttribute("grupoBaixaFormas");
        FormasPagCupomFiscal forma = formas.getFormaPagamentoCartao();
        if (formas.getBaixaTitulo() == null || formas.getBaixaTitulo().isEmpty()) {
            throw new ExceptionService("Primeiro, informe os títulos a baixar.");
        }
        double total = 0;
        for (BaixaTitulo b : formas.getBaixaTitulo()) {
            total += (b.getValor() != null ? b.getValor() : 0.0) + (b.getVrJuros() != null ? b.getVrJuros() : 0.0)
                    + (b.getVrMulta() != null ? b.getVrMulta() : 0.0) - (b.getVrDesconto() != null ? b.getVrDesconto() : 0.0);
        }
        double taxa = forma.getPercDesconto() != null ? forma.getPercDesconto() : 0.0;
        int parcelas = forma.getNrParcelas() != null && forma.getNrParcelas() > 0 ? forma.getNrParcelas() : 1;
        double liquido = ContatoFormatUtil.arrredondarNumero(total * (1 - taxa / 100), 2);
        double parcela = ContatoFormatUtil.arrredondarNumero(liquido / parcelas, 2);
        GrupoDeBaixa grupo = formas.getGrupoDeBaixa();
        Date base = grupo != null && grupo.getDataLiquidacao() != null ? grupo.getDataLiquidacao() : new Date();
        Titulo origem = formas.getBaixaTitulo().get(0).getTitulo();
        List<TituloBaixaCartao> titulos = new ArrayList<>();
        for (int i = 1; i <= parcelas; i++) {
            Titulo t = new Titulo();
            t.setEmpresa(grupo != null && grupo.getEmpresa() != null ? grupo.getEmpresa() : origem.getEmpresa());
            t.setPessoa(origem.getPessoa());
            t.setPagRec((short) 1);
            t.setProvisao((short) 1);
            // the last instalment takes the rounding
            double valor = i < parcelas ? parcela : ContatoFormatUtil.arrredondarNumero(liquido - parcela * (parcelas - 1), 2);
            t.setValor(valor);
            t.setValorSaldo(valor);
            t.setValorTaxaCartao(ContatoFormatUtil.arrredondarNumero(total * taxa / 100 / parcelas, 2));
            t.setDataCadastro(new Date());
            t.setDataEmissao(base);
            t.setDataCompetencia(base);
            t.setDataEntradaSaida(base);
            t.setDataVencimento(new Date(base.getTime() + 30L * i * 24 * 60 * 60 * 1000));
            t.setDataVencimentoBase(t.getDataVencimento());
            t.setNumeroParcelas((short) parcelas);
            t.setCarteiraCobranca(Context.get(HelperOpcoesFinanceiras.class).build(StaticObjects.getOpcaoFinanceira(false)).getCarteiraCobranca(t.getPagRec()));
            t.setObservacao("Cartão " + forma.getDescricao() + " parcela " + i + "/" + parcelas);
            TituloBaixaCartao tc = new TituloBaixaCartao();
            tc.setTitulo(t);
            tc.setGrupoBaixaFormas(formas);
            titulos.add(tc);
        }
        return titulos;
    }

    public static void atualizarSaldo(Session s, Long idTitulo) throws ExceptionService {
        Titulo t = s.get(Titulo.class, idTitulo);
        Double baixado = (Double) s.createQuery("select coalesce(sum(b.valor), 0.0) from BaixaTitulo b where b.titulo.identificador = :id")
                .setParameter("id", idTitulo)
                .uniqueResult();
        double saldo = ContatoFormatUtil.arrredondarNumero((t.getValor() != null ? t.getValor() : 0.0) - (baixado != null ? baixado : 0.0), 2);
        if (saldo < 0) {
            throw new ExceptionService("BAIXA_EXCEDE_VALOR_TITULO " + idTitulo);
        }
        t.setValorSaldo(saldo);
    }
}
