/*
 * Screen whose cancelAction drops the typed record before browsing resumes.
 */
package mentor.gui.controller.type;

import contato.controller.type.ContatoCancel;

public interface Cancel extends ContatoCancel {

    void cancelAction();
}
