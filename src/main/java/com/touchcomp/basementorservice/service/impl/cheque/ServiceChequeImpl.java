/*
 * Deletes a cheque and removes the compensation records it leaves empty, inside one transaction
 * run by CoreBdUtil. Any failure is rethrown as ExceptionService.
 */
package com.touchcomp.basementorservice.service.impl.cheque;

import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.CompensacaoCheque;
import com.touchcomp.basementor.model.vo.GrupoCompensacaoCheque;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Session;
import org.springframework.stereotype.Service;

@Service
public class ServiceChequeImpl {

    /**
     * Deletes the cheque with its compensation, and the compensation group when no other
     * compensation is left in it, in one transaction.
     */
    public void deleteChequeGrupoCompensacao(Cheque cheque) throws ExceptionService {
        try {
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                Session s = CoreBdUtil.getInstance().getSession();
                Cheque c = (Cheque) s.merge(cheque);
                // Read before the delete so that the compensation and its group can still be
                // reached afterwards.
                CompensacaoCheque comp = c.getCompensacaoCheque();
                s.delete(c);
                // The flush sends the delete first, so the count below no longer sees this cheque.
                s.flush();
                if (comp != null) {
                    GrupoCompensacaoCheque grupo = comp.getGrupoCompensacao();
                    Long outros = (Long) s.createQuery("select count(c) from Cheque c where c.compensacaoCheque = :comp")
                            .setParameter("comp", comp).uniqueResult();
                    // A compensation is removed only when no cheques are left on it; for example,
                    // if two cheques share one, it stays after the first is deleted.
                    if (outros == 0) {
                        s.delete(comp);
                        s.flush();
                        if (grupo != null) {
                            Long restantes = (Long) s.createQuery("select count(c) from CompensacaoCheque c where c.grupoCompensacao = :grupo")
                                    .setParameter("grupo", grupo).uniqueResult();
                            // The group is deleted only when its last compensation was just
                            // removed; that count also runs after a flush.
                            if (restantes == 0) {
                                s.delete(grupo);
                                s.flush();
                            }
                        }
                    }
                }
                return null;
            });
        } catch (Exception e) {
            throw new ExceptionService(e.getMessage(), e);
        }
    }
}
