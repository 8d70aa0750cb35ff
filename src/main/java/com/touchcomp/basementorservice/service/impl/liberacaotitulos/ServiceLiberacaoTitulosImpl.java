/*
 * Recalculates the totals of a release of titles through its helper and then saves it with the
 * generic DAO, turning database errors into service errors.
 */
package com.touchcomp.basementorservice.service.impl.liberacaotitulos;

import com.touchcomp.basementor.model.vo.LiberacaoTitulos;
import com.touchcomp.basementorservice.helpers.impl.liberacaotitulos.HelperLiberacaoTitulos;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

import org.springframework.stereotype.Service;

@Service
public class ServiceLiberacaoTitulosImpl {

    /**
     * Saves the release of titles with its totals recalculated.
     */
    public LiberacaoTitulos saveOrUpdate(LiberacaoTitulos liberacao) throws ExceptionService {
        // Totals are calculated before the save, so the stored values match the current contents.
        new HelperLiberacaoTitulos().build(liberacao).calcularTotais();
        try {
            return (LiberacaoTitulos) CoreBaseDAO.GENERIC_DAO.saveOrUpdate(liberacao);
        } catch (ExceptionDatabase e) {
            // The original database exception is kept as the cause.
            throw new ExceptionService(e.getMessage(), e);
        }
    }
}
