package contato.controller.type;

public interface ContatoCancel {
}
