/*
 * Screen whose newAction runs after being cleared and set to inserting.
 */
package mentor.gui.controller.type;

import contato.controller.type.ContatoNew;

public interface New extends ContatoNew {

    void newAction() throws Exception;
}
