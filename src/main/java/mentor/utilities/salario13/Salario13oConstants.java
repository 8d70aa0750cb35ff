package mentor.utilities.salario13;

/**
 * The kinds of calculation of a 13th salary year (Ano13oSalario.tipoCalculo).
 */
public class Salario13oConstants {

    public static final Short ADIANTAMENTO = 1;

    public static final Short SALARIO13o = 2;
}
