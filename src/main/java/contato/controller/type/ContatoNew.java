package contato.controller.type;

public interface ContatoNew {
}
