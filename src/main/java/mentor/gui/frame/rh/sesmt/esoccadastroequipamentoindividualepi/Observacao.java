/*
 * Declares an empty class with no fields or methods.
 */
package mentor.gui.frame.rh.sesmt.esoccadastroequipamentoindividualepi;

public class Observacao {
}
