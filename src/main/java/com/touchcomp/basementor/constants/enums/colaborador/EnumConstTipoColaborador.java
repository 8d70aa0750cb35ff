package com.touchcomp.basementor.constants.enums.colaborador;

/**
 * Identifiers of the TipoColaborador rows; the given HQL leaves the self-employed (10 and 20)
 * out of the payroll.
 */
public enum EnumConstTipoColaborador {

    EMPREGADO(0L),
    SOCIO_DIRETOR(1L),
    ESTAGIARIO(2L),
    MENOR_APRENDIZ(3L),
    DOMESTICO(4L),
    RURAL(5L),
    AUTONOMO(10L),
    AUTONOMO_FRETE(20L);

    private final long value;

    private EnumConstTipoColaborador(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
