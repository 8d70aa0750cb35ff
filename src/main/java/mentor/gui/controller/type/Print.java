/*
 * Screen printable from the toolbar; exceptions from print become error boxes.
 */
package mentor.gui.controller.type;

public interface Print {

    void print() throws Exception;
}
