/*
 * Declares an empty class that holds no fields or methods.
 */
package mentor.gui.frame.dadosbasicos.opcoesfaturamentotransp;

public class ObservacaoContribuinteFisco {
}
