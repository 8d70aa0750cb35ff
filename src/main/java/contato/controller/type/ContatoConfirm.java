package contato.controller.type;

/**
 * A panel that saves the record being inserted or edited when its toolbar confirms.
 */
public interface ContatoConfirm {

    void confirmAction() throws Exception;
}
