package contato.exception;

public class ContatoOpenToolsException {
}
