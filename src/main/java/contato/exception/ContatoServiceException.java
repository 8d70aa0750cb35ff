package contato.exception;

public class ContatoServiceException {
}
