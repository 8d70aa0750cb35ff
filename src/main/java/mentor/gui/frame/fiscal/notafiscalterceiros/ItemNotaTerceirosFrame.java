/*
 * Declares an empty class with no fields or methods.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros;

public class ItemNotaTerceirosFrame {
}
