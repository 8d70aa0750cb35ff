package contato.controller.type;

/**
 * A panel that prepares itself when its toolbar starts a new record.
 */
public interface ContatoNew {

    void newAction() throws Exception;
}
