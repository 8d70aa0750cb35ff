package contato.controller.type;

/**
 * A panel told that its toolbar cancelled the record being inserted or edited.
 */
public interface ContatoCancel {

    void cancelAction();
}
