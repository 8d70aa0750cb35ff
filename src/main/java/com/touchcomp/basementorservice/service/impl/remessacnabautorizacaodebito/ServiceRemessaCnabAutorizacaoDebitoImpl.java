/*
 * Saves and deletes debit authorization remittances, and keeps the debit-generated flag on
 * cooperative apportionment items in step with the titles each remittance holds. On save, the
 * remittance is merged and flushed, and then the flag is set to 1 on items whose next-month title
 * belongs to the remittance. On delete, the title ids are collected first, then the remittance is
 * removed and the flag is set back to 0. Each of these runs inside one CoreBdUtil transaction, so
 * the remittance change and the flag update commit or fail together.
 */
package com.touchcomp.basementorservice.service.impl.remessacnabautorizacaodebito;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemRemessaCnabAutorizacaoDebito;
import com.touchcomp.basementor.model.vo.RemessaCnabAutorizacaoDebito;

import java.util.ArrayList;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Session;
import org.springframework.stereotype.Service;

/**
 * Remittances of account debit authorizations. The cooperative apportionments whose titles go in a
 * remittance are marked as debited, and unmarked when the remittance is deleted.
 */
@Service
public class ServiceRemessaCnabAutorizacaoDebitoImpl {

    public RemessaCnabAutorizacaoDebito saveAndAtualizaApuracao(RemessaCnabAutorizacaoDebito remessa) throws ExceptionService {
        try {
            return CoreBdUtil.getInstance().executeInTransaction(() -> {
                Session s = CoreBdUtil.getInstance().getSession();
                RemessaCnabAutorizacaoDebito salvo = (RemessaCnabAutorizacaoDebito) s.merge(remessa);
                // The flush writes the remittance's SQL before the bulk update, which goes
                // straight to the database instead of through the session.
                s.flush();
                marcarDebito(s, getIdsTitulos(salvo), (short) 1);
                return salvo;
            });
        } catch (Exception e) {
            // Anything thrown inside the transaction is rewrapped, keeping its message and cause.
            throw new ExceptionService(e.getMessage(), e);
        }
    }

    public void deleteAndAtualizaApuracao(RemessaCnabAutorizacaoDebito remessa) throws ExceptionService {
        try {
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                Session s = CoreBdUtil.getInstance().getSession();
                RemessaCnabAutorizacaoDebito r = (RemessaCnabAutorizacaoDebito) s.merge(remessa);
                // The ids are read while the merged remittance still has its items, before
                // s.delete(r).
                List<Long> titulos = getIdsTitulos(r);
                s.delete(r);
                s.flush();
                marcarDebito(s, titulos, (short) 0);
                return null;
            });
        } catch (Exception e) {
            throw new ExceptionService(e.getMessage(), e);
        }
    }

    /**
     * The company's last remittance, or null.
     */
    public RemessaCnabAutorizacaoDebito pesquisarRemessaCnabAutDebitoUltimaNrDocObservacao(Empresa empresa) {
        // Ordering by identifier descending with one result makes the highest id count as the last
        // remittance.
        return (RemessaCnabAutorizacaoDebito) CoreBdUtil.getInstance().getSession()
                .createQuery("from RemessaCnabAutorizacaoDebito r where r.empresa = :empresa order by r.identificador desc")
                .setParameter("empresa", empresa)
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * Items without a border item or without a title are skipped, and a null item list gives an
     * empty list. For example, three items where one has no title give two ids. Duplicates are
     * kept.
     */
    private List<Long> getIdsTitulos(RemessaCnabAutorizacaoDebito remessa) {
        List<Long> ids = new ArrayList<>();
        if (remessa.getItemRemessaAutorizacao() != null) {
            for (ItemRemessaCnabAutorizacaoDebito i : remessa.getItemRemessaAutorizacao()) {
                if (i.getItemBordero() != null && i.getItemBordero().getTitulo() != null) {
                    ids.add(i.getItemBordero().getTitulo().getIdentificador());
                }
            }
        }
        return ids;
    }

    private void marcarDebito(Session s, List<Long> titulos, short gerado) {
        // The query is skipped when there are no ids, because an in clause needs at least one
        // value.
        if (titulos.isEmpty()) {
            return;
        }
        // The flag is matched through the next-month title: gerado is 1 on save and 0 on delete.
        // Being a bulk update, it leaves any ItemApuracaoValoresCooperados already loaded in the
        // session with its old value.
        s.createQuery("update ItemApuracaoValoresCooperados i set i.debitoContaGerado = :gerado where i.tituloMesSeguinte.identificador in (:ids)")
                .setParameter("gerado", gerado)
                .setParameterList("ids", titulos)
                .executeUpdate();
    }
}
