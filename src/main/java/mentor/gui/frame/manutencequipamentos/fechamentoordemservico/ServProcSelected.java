/*
 * Declares an empty public class with no fields or methods.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico;

public class ServProcSelected {
}
