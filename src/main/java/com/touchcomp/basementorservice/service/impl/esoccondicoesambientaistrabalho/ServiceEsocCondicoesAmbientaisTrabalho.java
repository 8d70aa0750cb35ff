/*
 * Saves an eSocial working-conditions record together with its five child collections. Before
 * saving, every child in each non-null collection gets its back-reference set to the parent, so
 * the stored child rows point at it. The save goes through the inherited saveOrUpdate, and an
 * IllegalStateException raised there comes back as ExceptionEsocial carrying the cause's message
 * and the cause itself.
 */
package com.touchcomp.basementorservice.service.impl.esoccondicoesambientaistrabalho;

import com.touchcomp.basementor.model.vo.EsocCondAmbTrabAmbTrab;
import com.touchcomp.basementor.model.vo.EsocCondAmbTrabAtivid;
import com.touchcomp.basementor.model.vo.EsocCondAmbTrabEquipIn;
import com.touchcomp.basementor.model.vo.EsocCondAmbTrabFatRisco;
import com.touchcomp.basementor.model.vo.EsocCondAmbTrabMedico;
import com.touchcomp.basementor.model.vo.EsocCondicoesAmbientaisTrabalho;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.esocial.ExceptionEsocial;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import org.springframework.stereotype.Service;

@Service
public class ServiceEsocCondicoesAmbientaisTrabalho extends ServiceGenericEntityImpl<EsocCondicoesAmbientaisTrabalho, Long> {

    /**
     * Binds the inherited generic service to the entity class it loads and saves.
     */
    public ServiceEsocCondicoesAmbientaisTrabalho() {
        super(EsocCondicoesAmbientaisTrabalho.class);
    }

    /**
     * Saves the working conditions with their environments, activities, risk factors, equipment
     * and doctors, each linked back to them; ExceptionEsocial when they can't be saved.
     */
    public EsocCondicoesAmbientaisTrabalho saveEsocCondicoesAmbientaisTrabalho(EsocCondicoesAmbientaisTrabalho vo, Usuario usuario) throws ExceptionEsocial {
        // A null collection is skipped instead of iterated, and an empty one simply runs no loop.
        // The parent has to be set on each child before saveOrUpdate, or the children would be
        // handed to the save without their owner.
        if (vo.getEsocCondAmbTrabAmbTrab() != null) {
            for (EsocCondAmbTrabAmbTrab e : vo.getEsocCondAmbTrabAmbTrab()) {
                e.setEsocCondicoesAmbientaisTrabalho(vo);
            }
        }
        if (vo.getEsocCondAmbTrabAtivid() != null) {
            for (EsocCondAmbTrabAtivid e : vo.getEsocCondAmbTrabAtivid()) {
                e.setEsocCondicoesAmbientaisTrabalho(vo);
            }
        }
        if (vo.getEsocCondAmbTrabFatRisco() != null) {
            for (EsocCondAmbTrabFatRisco e : vo.getEsocCondAmbTrabFatRisco()) {
                e.setEsocCondicoesAmbientaisTrabalho(vo);
            }
        }
        if (vo.getEsocCondAmbTrabEquipIn() != null) {
            for (EsocCondAmbTrabEquipIn e : vo.getEsocCondAmbTrabEquipIn()) {
                e.setEsocCondicoesAmbientaisTrabalho(vo);
            }
        }
        if (vo.getEsocCondAmbTrabMedico() != null) {
            for (EsocCondAmbTrabMedico e : vo.getEsocCondAmbTrabMedico()) {
                e.setEsocCondicoesAmbientaisTrabalho(vo);
            }
        }
        // Only IllegalStateException is translated here; any other runtime exception from the save
        // passes through unchanged.
        try {
            return saveOrUpdate(vo);
        } catch (IllegalStateException ex) {
            throw new ExceptionEsocial("Erro ao salvar as Condições Ambientais do Trabalho: " + ex.getMessage(), ex);
        }
    }
}
