package com.touchcomp.basementor.constants.enums.evento;

/**
 * Kinds of payroll (TipoCalculo.tipoFolha); the given HQL reads 0 as the monthly payroll, 1 as
 * holidays, 2 as the 13th salary and 3 as the termination.
 */
public enum EnumConstTipoCalculoEvento {

    CALCULO_FOLHA_DE_PAGAMENTO(0),
    CALCULO_FERIAS(1),
    CALCULO_DEC_13O(2),
    CALCULO_RESCISAO(3),
    CALCULO_ADIANTAMENTO_SALARIO(4),
    CALCULO_ADIANTAMENTO_13O(5),
    CALCULO_FOLHA_COMPLEMENTAR_DEC(6),
    CALCULO_FOLHA_COMPLEMENTAR(7),
    CALCULO_RECISAO_COMPLEMENTAR(8),
    FOLHA_SEM_BUSCA_EVENTOS(9);

    private final short value;

    private EnumConstTipoCalculoEvento(int value) {
        this.value = (short) value;
    }

    public short getValue() {
        return value;
    }
}
