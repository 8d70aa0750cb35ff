package mentor.service.impl.baixatitulo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloBaixaCartao;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import contatocore.util.ContatoFormatUtil;

import mentor.service.Service;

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
     * Saves the settlement and brings the balance of each title it settles to the title's value less
     * all its settlements. A title settled beyond its value refuses the save
     * (BAIXA_EXCEDE_VALOR_TITULO and the title). The third-party cheques taken off the settlement
     * ("listChequeRemover") are unlinked from it, and deleted when it had received them.
     */
    public GrupoDeBaixa salvarBaixaTitulo(CoreRequestContext request) throws ExceptionService {
        GrupoDeBaixa grupo = (GrupoDeBaixa) request.getAttribute("grupoDeBaixa");
        Session s = CoreBdUtil.getInstance().getSession();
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
        // the accounts and the management entries of a settlement are not cascaded from it
        for (GrupoDeBaixaFormas formas : grupo.getGrupoDeBaixaFormas()) {
            if (formas.getBaixaTitulo() == null) {
                continue;
            }
            for (BaixaTitulo b : formas.getBaixaTitulo()) {
                if (b.getContasBaixa() != null && b.getContasBaixa().getIdentificador() == null) {
                    s.save(b.getContasBaixa());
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
        Set<Long> titulos = new HashSet<>();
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

    private void atualizarSaldo(Session s, Long idTitulo) throws ExceptionService {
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
