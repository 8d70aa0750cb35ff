/*
 * Screen with two save hooks, beforeConfirm and confirmAction; both may throw.
 */
package mentor.gui.controller.type;

import contato.controller.type.ContatoConfirm;

public interface Confirm extends ContatoConfirm {

    void beforeConfirm() throws Exception;

    void confirmAction() throws Exception;
}
