package contato.controller.type;

/**
 * A panel told before its toolbar confirms the record being inserted or edited.
 */
public interface ContatoBeforeConfirm {

    void confirmBeforeAction() throws Exception;
}
