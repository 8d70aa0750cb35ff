/*
 * Declares an empty public class Titulo in this package, with no members.
 */
package mentor.gui.frame.financeiro.relatorios;

public class Titulo {
}
