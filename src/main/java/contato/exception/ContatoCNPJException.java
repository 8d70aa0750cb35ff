package contato.exception;

public class ContatoCNPJException {
}
