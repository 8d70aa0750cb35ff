package mentorcore.service.impl.spedfiscal;

/**
 * Codes kept in a SPED Fiscal record: the file's purpose (as COD_FIN of register 0000), how the
 * inventory (block H) is made and where the accounts of the items are taken from.
 */
public class SpedFiscalConstants {

    public static final Short ARQUIVO_ORIGINAL = 0;
    public static final Short ARQUIVO_SUBSTITUTO = 1;

    public static final Short INVENTARIO_NAO_GERAR = 0;
    public static final Short INVENTARIO_REAL = 1;
    public static final Short INVENTARIO_ZERADO = 2;

    public static final Short BUSCAR_CADASTRO_EMPRESA = 0;
    public static final Short BUSCAR_CADASTRO_PRODUTO = 1;
}
