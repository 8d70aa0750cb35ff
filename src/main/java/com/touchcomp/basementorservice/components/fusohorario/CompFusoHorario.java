package com.touchcomp.basementorservice.components.fusohorario;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.TimeZone;

public class CompFusoHorario {

    /**
     * Makes the company's time zone the program's; without one the current stays.
     */
    public static void setFusoHorario(Empresa empresa) {
        if (empresa.getEmpresaDados() == null || empresa.getEmpresaDados().getFusoHorario() == null
                || empresa.getEmpresaDados().getFusoHorario().getCodigo() == null) {
            return;
        }
        TimeZone.setDefault(TimeZone.getTimeZone(empresa.getEmpresaDados().getFusoHorario().getCodigo()));
    }
}
