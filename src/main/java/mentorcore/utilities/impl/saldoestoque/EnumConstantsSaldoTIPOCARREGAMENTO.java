package mentorcore.utilities.impl.saldoestoque;

/**
 * What a stock query loads: quantities and values, only quantities or only values.
 */
public enum EnumConstantsSaldoTIPOCARREGAMENTO {

    TIPO_SALDO_QTQ_VLR_TUDO((short) 0),
    TIPO_SALDO_QTQ_VLR_SOMENTE_QTD((short) 1),
    TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR((short) 2);

    public final short value;

    private EnumConstantsSaldoTIPOCARREGAMENTO(short value) {
        this.value = value;
    }
}
