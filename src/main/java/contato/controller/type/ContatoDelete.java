package contato.controller.type;

/**
 * A panel that deletes the record shown when its toolbar asks.
 */
public interface ContatoDelete {

    void deleteAction() throws Exception;
}
