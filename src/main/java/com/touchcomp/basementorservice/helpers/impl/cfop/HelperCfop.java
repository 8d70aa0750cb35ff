package com.touchcomp.basementorservice.helpers.impl.cfop;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeIndicadorPresConsumidor;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.springframework.stereotype.Component;

@Component
public class HelperCfop {

    /**
     * The outgoing CFOP that the fiscal model gives between the two states, or null when the model
     * has no CFOP or the CFOP is not registered.
     */
    public Cfop geCfopSaida(UnidadeFederativa ufEmpresa, UnidadeFederativa ufDestino, ModeloFiscal modelo,
            EnumConstNFeIndicadorPresConsumidor indicadorPresenca) {
        try {
            return CoreUtilityFactory.getUtilityCFOP().findCfopSaida(ufEmpresa, ufDestino, modelo, indicadorPresenca);
        } catch (ExceptionService | ExceptionCFOPNotFound ex) {
            return null;
        }
    }
}
