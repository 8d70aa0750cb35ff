/*
 * Checks a working schedule for a description that is not blank and for a period that is complete
 * and in order.
 */
package com.touchcomp.basementorvalidator.entities.impl.horariotrabalho;

import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a working schedule: its description and its period.
 */
@Component
public class ValidHorarioTrabalho extends ValidGenericEntitiesImpl<HorarioTrabalho> {

    @Override
    protected void isValidData(HorarioTrabalho vo, ValidResult<HorarioTrabalho> result) {
        if (vo.getDescricao() == null || vo.getDescricao().trim().isEmpty()) {
            result.getErrors().add("Informe a Descrição.");
        }
        // If either date is missing, a single period message is added. The order of the dates is
        // compared only when both are present.
        if (vo.getDataInicial() == null || vo.getDataFinal() == null) {
            result.getErrors().add("Informe o Período do Horário.");
        } else if (vo.getDataFinal().before(vo.getDataInicial())) {
            // Because before is strict, equal start and end dates pass. Only an end date earlier
            // than the start date fails.
            result.getErrors().add("A Data Final do Horário deve ser posterior à Data Inicial.");
        }
    }
}
