package contato.interfaces;

public interface ContatoControllerSubResourceInterface {
}
