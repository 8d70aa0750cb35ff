package mentorcore.utilities.impl.saldoestoque;

/**
 * The balances that a stock query returns, by their quantity: all, positive, zero or negative.
 */
public enum EnumConstantsSaldoQTD {

    TIPO_SALDO_QTQ_TUDO((short) 0),
    TIPO_SALDO_QTQ_MAIOR_0((short) 1),
    TIPO_SALDO_QTQ_IGUAL_0((short) 2),
    TIPO_SALDO_QTD_MENOR_0((short) 3);

    public final int value;

    private EnumConstantsSaldoQTD(int value) {
        this.value = value;
    }
}
