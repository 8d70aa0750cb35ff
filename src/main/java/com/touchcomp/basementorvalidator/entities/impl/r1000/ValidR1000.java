/*
 * Checks that all six references of the taxpayer record are filled in. Each null one adds its own
 * message, and no check stops the others, so the messages come back in the order of the tests
 * below.
 */
package com.touchcomp.basementorvalidator.entities.impl.r1000;

import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of the EFD-Reinf taxpayer record (R-1000).
 */
@Component
public class ValidR1000 extends ValidGenericEntitiesImpl<R1000> {

    /**
     * Only nulls are tested here: any value that is present passes, whatever its content.
     */
    @Override
    protected void isValidData(R1000 vo, ValidResult<R1000> result) {
        if (vo.getInicioValidade() == null) {
            result.getErrors().add("Informe o início da validade.");
        }
        if (vo.getClassificacaoTributaria() == null) {
            result.getErrors().add("Informe a classificação tributária.");
        }
        if (vo.getSituacaoPessoaJuridica() == null) {
            result.getErrors().add("Informe a situação da pessoa jurídica.");
        }
        if (vo.getPessoaContato() == null) {
            result.getErrors().add("Informe a pessoa de contato.");
        }
        if (vo.getConfiguracaoCertificado() == null) {
            result.getErrors().add("Informe a configuração do certificado.");
        }
        if (vo.getEmpresa() == null) {
            result.getErrors().add("Informe a empresa.");
        }
    }
}
