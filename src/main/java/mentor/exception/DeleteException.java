package mentor.exception;

import mentorcore.exceptions.ExceptionService;

/**
 * Raised by a screen that refuses to delete its current record.
 */
public class DeleteException extends ExceptionService {

    public DeleteException() {
        super("Não é permitido excluir este registro.");
    }
}
