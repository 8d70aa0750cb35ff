/*
 * Screen whose deleteAction the Delete button runs after the user confirms.
 */
package mentor.gui.controller.type;

import contato.controller.type.ContatoDelete;

public interface Delete extends ContatoDelete {

    void deleteAction() throws Exception;

    void deleteMultipleAction() throws Exception;
}
