package contato.controller.type;

/**
 * A panel told before the record shown is taken off its list by a delete.
 */
public interface ContatoAfterDelete {

    void deleteBeforeAction() throws Exception;
}
