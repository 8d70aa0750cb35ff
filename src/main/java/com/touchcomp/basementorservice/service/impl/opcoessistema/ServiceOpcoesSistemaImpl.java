package com.touchcomp.basementorservice.service.impl.opcoessistema;

import com.touchcomp.basementor.model.vo.OpcoesSistema;

import mentor.service.StaticObjects;

import org.springframework.stereotype.Service;

@Service
public class ServiceOpcoesSistemaImpl {

    /**
     * How many tasks a batch process runs at once: the system options' number, else the number of
     * processors.
     */
    public int getNumeroProcessosSimultaneos() {
        OpcoesSistema op = StaticObjects.getOpcoesSistema();
        if (op != null && op.getNumeroProcessosSimultaneos() != null && op.getNumeroProcessosSimultaneos() > 0) {
            return op.getNumeroProcessosSimultaneos();
        }
        return Runtime.getRuntime().availableProcessors();
    }
}
