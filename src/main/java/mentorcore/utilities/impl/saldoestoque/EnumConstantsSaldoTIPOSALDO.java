package mentorcore.utilities.impl.saldoestoque;

/**
 * How a stock query groups the balances: by product, grade, manufacturing lot or stock centre.
 */
public enum EnumConstantsSaldoTIPOSALDO {

    TIPO_SALDO_PRODUTO((short) 0),
    TIPO_SALDO_GRADE((short) 1),
    TIPO_SALDO_LOTE_FABRICACAO((short) 2),
    TIPO_SALDO_CENTRO_ESTOQUE((short) 3);

    public final short value;

    private EnumConstantsSaldoTIPOSALDO(short value) {
        this.value = value;
    }
}
