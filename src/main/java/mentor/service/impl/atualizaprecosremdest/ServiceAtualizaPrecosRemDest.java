/*
 * Applies percentage changes to the freight component values of each RemetenteDestinatarioFrete
 * found for an operation type, keeping every old and new value so the change can be undone. On
 * save, atualizaPrecos builds one RemDestAtualPrecos per RemetenteDestinatarioFrete, and
 * atualizaValores changes each value in place while noting its before and after; the record is
 * then persisted. On delete, atualizaPrecosAntigos writes the stored previous values back and
 * saves each RemetenteDestinatarioFrete before the record itself is deleted, so the restore has to
 * run first.
 */
package mentor.service.impl.atualizaprecosremdest;

import com.touchcomp.basementor.model.vo.AtualizaPrecosRemDest;
import com.touchcomp.basementor.model.vo.CompFreteAtualPrecos;
import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.RemDestAtualPrecos;
import com.touchcomp.basementor.model.vo.RemDestAtualPrecosCompFrete;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.ValorTpConjTranspCompFrete;
import com.touchcomp.basementorservice.service.impl.remetentedestinatariofrete.ServiceRemetenteDestinatarioFreteImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class ServiceAtualizaPrecosRemDest extends Service {

    public static final String SALVA_ATUALIZA_PRECOS_REM_DEST = "salvaAtualizaPrecosRemDest";
    public static final String DELETAR_ATUALIZA_PRECOS_REM_DEST = "deletarAtualizaPrecosRemDest";
    
    public Object salvaAtualizaPrecosRemDest(CoreRequestContext c) throws ExceptionDatabase {

        AtualizaPrecosRemDest vo = (AtualizaPrecosRemDest) c.getAttribute("vo");
        // A null or empty snapshot list, as on a new record, triggers the price change; a record
        // that already holds snapshots is saved unchanged.
        if (vo.getRemDestAtualPrecos() == null || vo.getRemDestAtualPrecos().isEmpty()) {
            atualizaPrecos(vo);
        }
        // The instance returned by saveOrUpdate is the one handed back, not the one read from the
        // request.
        vo = (AtualizaPrecosRemDest) DAOFactory.getInstance().getDAOAtualizaPrecosRemDest().saveOrUpdate(vo);
        return vo;
    }

    public Object deletarAtualizaPrecosRemDest(CoreRequestContext c) throws ExceptionDatabase {
        
        AtualizaPrecosRemDest vo = (AtualizaPrecosRemDest) c.getAttribute("vo");
        // Must come before the delete, since the previous values are read from the record's
        // snapshots.
        atualizaPrecosAntigos(vo);
        DAOFactory.getInstance().getDAOAtualizaPrecosRemDest().delete(vo);
        return null;
    }

    private void atualizaPrecos(AtualizaPrecosRemDest vo) {

        // An empty result leaves the record with an empty snapshot list and changes no prices.
        List l = DAOFactory.getInstance().getDAOAtualizaPrecosRemDest().getRemDestTipoOp(vo.getTipoOperacaoFrete());
        List res1 = new ArrayList();
        for (Object o : l) {
            RemetenteDestinatarioFrete r = (RemetenteDestinatarioFrete) o;

            RemDestAtualPrecos ra = new RemDestAtualPrecos();
            ra.setAtualizaPrecosRemDest(vo);
            ra.setRemetenteDestinatarioFrete(r);
            ra.setCompFreteRemDest(new ArrayList());

            // Only components that also appear in the record's CompFreteAtualPrecos list get
            // changed and recorded; any others are left untouched.
            for (ItemCompFreteRemDest i : r.getComponentesFrete()) {
                for (CompFreteAtualPrecos c : vo.getCompFreteAtualPrecos()) {
                    if (c.getComponenteFrete().equals(i.getComponenteFrete())) {
                        ra.getCompFreteRemDest().addAll(atualizaValores(ra, i.getValorItemCompFreteRemDest(), c.getPercentualVariacao()));
                    }
                }
            }
            res1.add(ra);
        }
        // Replaces any earlier snapshot list; only called while the record has no snapshots yet,
        // so adjusted values are not adjusted again.
        vo.setRemDestAtualPrecos(res1);

    }

    /**
     * Mutates the ValorTpConjTranspCompFrete objects passed in, which belong to the
     * RemetenteDestinatarioFrete, and returns one snapshot per value that points both at that
     * value and at its parent ra.
     */
    private Collection<? extends RemDestAtualPrecosCompFrete> atualizaValores(RemDestAtualPrecos ra, List<ValorTpConjTranspCompFrete> valorItemCompFreteRemDest, Double percentualVariacao) {
        List res = new ArrayList();
        for (ValorTpConjTranspCompFrete v : valorItemCompFreteRemDest) {
            RemDestAtualPrecosCompFrete r = new RemDestAtualPrecosCompFrete();
            r.setValorAnterior(v.getValor());

            // Adds the percentage of the current value, for example 200 with 10 becomes 200 + 2000
            // / 100 = 220, and with -5 it becomes 190.
            v.setValor(v.getValor() + ((v.getValor() * percentualVariacao) / 100));
            r.setValorAtual(v.getValor());
            r.setValorTpConjTranspCompFrete(v);
            r.setRemDestAtualPrecos(ra);
            res.add(r);
        }
        return res;
    }

    private void atualizaPrecosAntigos(AtualizaPrecosRemDest vo) throws ExceptionDatabase {
        // Walks each snapshot's stored pairs and matches them by equals against the live values of
        // its RemetenteDestinatarioFrete.
        for (RemDestAtualPrecos r : vo.getRemDestAtualPrecos()) {

            for (RemDestAtualPrecosCompFrete c : r.getCompFreteRemDest()) {
                for (ItemCompFreteRemDest i : r.getRemetenteDestinatarioFrete().getComponentesFrete()) {
                    for (ValorTpConjTranspCompFrete v : i.getValorItemCompFreteRemDest()) {
                        if (c.getValorTpConjTranspCompFrete().equals(v)) {
                            // Puts back the value that was there before the change, undoing the
                            // in-place update made by atualizaValores.
                            v.setValor(c.getValorAnterior());
                        }
                    }
                }

                ((ServiceRemetenteDestinatarioFreteImpl) Context.get(ServiceRemetenteDestinatarioFreteImpl.class)).saveOrUpdate(r.getRemetenteDestinatarioFrete());

            }
        }

    }
}
