package com.touchcomp.basementorvalidator.entities.impl.tipoocorrenciaponto;

import com.touchcomp.basementor.model.vo.TipoOcorrenciaPonto;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a time-clock occurrence type: a description, the clock status it stands for and the
 * payroll event it becomes. The screen calls isValid(vo) and then reads hasErrors()/toString()
 * of the last check.
 */
@Component
public class ValidTipoOcorrenciaPonto extends ValidGenericEntitiesImpl<TipoOcorrenciaPonto> {

    private ValidResult<TipoOcorrenciaPonto> ultimo;

    @Override
    public ValidResult<TipoOcorrenciaPonto> isValid(TipoOcorrenciaPonto vo) {
        ultimo = super.isValid(vo);
        return ultimo;
    }

    public boolean hasErrors() {
        return ultimo != null && ultimo.hasErrors();
    }

    @Override
    protected void isValidData(TipoOcorrenciaPonto vo, ValidResult<TipoOcorrenciaPonto> result) {
        if (vo.getDescricao() == null || vo.getDescricao().trim().isEmpty()) {
            result.getErrors().add("Informe a Descrição.");
        }
        if (vo.getStatusPonto() == null) {
            result.getErrors().add("Informe o Status do Ponto.");
        }
        if (vo.getTipoCalculoEvento() == null) {
            result.getErrors().add("Informe o Evento.");
        }
    }

    @Override
    public String toString() {
        return ultimo == null ? "" : ultimo.getErrors().asString();
    }
}
