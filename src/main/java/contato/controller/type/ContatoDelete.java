package contato.controller.type;

public interface ContatoDelete {
}
