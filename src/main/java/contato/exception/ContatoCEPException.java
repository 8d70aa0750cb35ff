package contato.exception;

public class ContatoCEPException {
}
