package contato.controller.type;

/**
 * A panel asked before its toolbar starts editing; it refuses by throwing.
 */
public interface ContatoBeforeEdit {

    void beforeEdit() throws Exception;
}
