package com.touchcomp.basementor.helper.impl.empresa;

import com.touchcomp.basementor.model.vo.Empresa;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Reads what a company shows in its reports. A new helper for each use: build(empresa) sets the
 * company that the getters read.
 */
@Component
@Scope("prototype")
public class HelperEmpresa {

    private Empresa empresa;

    public HelperEmpresa build(Empresa empresa) {
        this.empresa = empresa;
        return this;
    }

    /**
     * The logo of the reports: the one of the company's data, else the company's own.
     */
    public byte[] getLogoByteArray() {
        if (empresa == null) {
            return null;
        }
        if (empresa.getEmpresaDados() != null && empresa.getEmpresaDados().getLogoRelatorios() != null) {
            return empresa.getEmpresaDados().getLogoRelatorios();
        }
        return empresa.getLogoRelatorios();
    }
}
