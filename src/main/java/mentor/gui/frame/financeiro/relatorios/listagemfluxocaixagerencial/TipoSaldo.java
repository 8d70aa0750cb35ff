/*
 * Declares an empty public class TipoSaldo in this package, with no members.
 */
package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixagerencial;

public class TipoSaldo {
}
