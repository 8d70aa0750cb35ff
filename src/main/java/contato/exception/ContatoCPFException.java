package contato.exception;

public class ContatoCPFException {
}
