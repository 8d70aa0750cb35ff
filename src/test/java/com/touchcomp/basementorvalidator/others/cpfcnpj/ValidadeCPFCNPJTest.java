/*
 * Drives the static checks of ValidadeCPFCNPJ with fixed strings. isValid accepts masked and bare
 * input, and rejects a wrong last check digit, a CPF of one repeated digit, swapped CNPJ check
 * digits, a 13-digit string and null. validarRaizCnpj compares only the first eight digits, so two
 * branches of one company match.
 */
package com.touchcomp.basementorvalidator.others.cpfcnpj;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ValidadeCPFCNPJTest {

    /**
     * The salary account screen accepts a CPF or CNPJ only with both check digits right, masked
     * or not.
     */
    @Test
    void conferDigitosDeCpfECnpj() {
        assertTrue(ValidadeCPFCNPJ.isValid("529.982.247-25"));
        assertFalse(ValidadeCPFCNPJ.isValid("529.982.247-24"));
        assertFalse(ValidadeCPFCNPJ.isValid("111.111.111-11"));
        assertTrue(ValidadeCPFCNPJ.isValid("11222333000181"));
        assertFalse(ValidadeCPFCNPJ.isValid("11.222.333/0001-18"));
        assertFalse(ValidadeCPFCNPJ.isValid("1122233300018"));
        assertFalse(ValidadeCPFCNPJ.isValid(null));
    }

    @Test
    void raizDoCnpjEhAEmpresa() {
        assertTrue(ValidadeCPFCNPJ.validarRaizCnpj("11.222.333/0001-81", "11222333000262"));
        assertFalse(ValidadeCPFCNPJ.validarRaizCnpj("11222333000181", "11222334000181"));
    }
}
