/*
 * An empty public class that declares no fields or methods.
 */
package mentor.gui.frame.suprimentos.gestaodeestoque.alteracaoestoqueterceiros;

public class MovimentoInativoTotalAbaterMovimentoParcial {
}
