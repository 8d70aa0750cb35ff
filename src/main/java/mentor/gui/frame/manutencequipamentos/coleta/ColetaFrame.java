/*
 * Holds an empty class with no fields or methods.
 */
package mentor.gui.frame.manutencequipamentos.coleta;

public class ColetaFrame {
}
