/*
 * Screen search; findAction returning false leaves the screen and toolbar unchanged.
 */
package mentor.gui.controller.type;

public interface Find {

    boolean findAction() throws Exception;
}
