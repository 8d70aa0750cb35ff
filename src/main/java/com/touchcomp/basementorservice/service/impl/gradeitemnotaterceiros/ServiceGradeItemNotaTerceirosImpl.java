/*
 * Rewrites the stock-grid rows of third-party invoices from their parent data, all within one
 * executeInTransaction call.
 */
package com.touchcomp.basementorservice.service.impl.gradeitemnotaterceiros;

import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceGradeItemNotaTerceirosImpl {

    /**
     * Saves again the stock grids of the notes' items, with the entry date and company of their
     * note and the stock centre and conversion factor of their item.
     */
    public void forcarUpdateGradesItemNotaTerceirosByNota(List<NotaFiscalTerceiros> notas) {
        try {
            // Every note is handled inside the same executeInTransaction call. Any exception from
            // it is rethrown unchecked as IllegalStateException with the same message and cause.
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                for (NotaFiscalTerceiros nota : notas) {
                    // Each note is reloaded by identifier in the current session, so only the
                    // argument's identifier is used. Its items and grids come from that session,
                    // not from the passed instances.
                    NotaFiscalTerceiros n = CoreBdUtil.getInstance().getSession().get(NotaFiscalTerceiros.class, nota.getIdentificador());
                    for (ItemNotaTerceiros item : n.getItemNotaTerceiros()) {
                        for (GradeItemNotaTerceiros g : item.getGrade()) {
                            // Copies the note's entry date and company, and the item's stock
                            // centre and conversion factor, onto each grid before saving it.
                            g.setDataEntradaSaida(n.getDataEntrada());
                            g.setEmpresa(n.getEmpresa());
                            g.setCentroEstoque(item.getCentroEstoque());
                            g.setFatorConversao(item.getFatorConversao());
                            CoreBdUtil.getInstance().getSession().saveOrUpdate(g);
                        }
                    }
                }
                return null;
            });
        } catch (Exception ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
