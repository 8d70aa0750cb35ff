package contato.controller.type;

public interface ContatoAfterDelete {
}
