package mentor.utilities.lotefaturamento;

/**
 * Values of a billing lot's "enviadoReceita" flag.
 */
public class LoteFaturamentoConstants {

    public static final short NAO_ENVIADA = 0;

    public static final short ENVIADA = 1;
}
