/*
 * Declares an empty class with no fields or methods.
 */
package mentor.gui.frame.rh.relatorios;

public class ButtonGroupTipoApuracao {
}
