/*
 * Declares a public class with no fields or methods.
 */
package mentor.utilities.implantacaosaldo;

public class GradeItemImpSaldoUtilities {
}
