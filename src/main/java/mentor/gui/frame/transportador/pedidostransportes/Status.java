/*
 * Declares an empty class with no fields or methods.
 */
package mentor.gui.frame.transportador.pedidostransportes;

public class Status {
}
