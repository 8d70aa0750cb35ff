package contato.controller.type;

/**
 * A panel that prepares itself when its toolbar starts editing the record shown.
 */
public interface ContatoEdit {

    void editAction() throws Exception;
}
