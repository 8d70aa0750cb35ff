/*
 * Screen whose editAction runs once the screen is in the editing state.
 */
package mentor.gui.controller.type;

import contato.controller.type.ContatoEdit;

public interface Edit extends ContatoEdit {

    void editAction() throws Exception;
}
