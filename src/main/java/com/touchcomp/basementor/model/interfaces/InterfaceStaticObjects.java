package com.touchcomp.basementor.model.interfaces;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OpcoesContabeisEmp;

/**
 * Data of the session that the program keeps in memory after the login.
 */
public interface InterfaceStaticObjects {

    void loadBasicCache();

    OpcoesContabeisEmp getOpcoesContabeisEmp(Empresa empresa);
}
