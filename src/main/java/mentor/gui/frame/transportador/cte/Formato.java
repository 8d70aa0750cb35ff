/*
 * An empty public class that declares no fields or methods.
 */
package mentor.gui.frame.transportador.cte;

public class Formato {
}
