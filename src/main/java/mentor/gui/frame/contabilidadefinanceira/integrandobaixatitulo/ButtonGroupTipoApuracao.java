/*
 * Declares an empty class in this package, with no fields or methods.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo;

public class ButtonGroupTipoApuracao {
}
