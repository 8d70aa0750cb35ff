/*
 * Saves IntegracaoBaixaTituloGrupoBaixaFormas records, with one operation that unlinks a group's
 * accounting batch.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntegracaoBaixaTituloGrupoBaixaFormas;

import mentor.dao.BaseDAO;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

public class IntegracaoBaixaTituloGrupoBaixaFormasDAO extends BaseDAO {

    public IntegracaoBaixaTituloGrupoBaixaFormasDAO() {
        super(IntegracaoBaixaTituloGrupoBaixaFormas.class);
    }

    /**
     * Saves the settlement group without its accounting batch, so the batch can be deleted.
     */
    public void deleteLoteInGrupoBaixa(IntegracaoBaixaTituloGrupoBaixaFormas grupo) throws ExceptionService {
        // The link is cleared on the caller's object before saving, so it stays cleared in memory
        // even if the save fails.
        grupo.setLoteContabil(null);
        try {
            saveOrUpdate(grupo);
        } catch (ExceptionDatabase ex) {
            // Database errors are passed on as ExceptionService, keeping the message and cause.
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }
}
