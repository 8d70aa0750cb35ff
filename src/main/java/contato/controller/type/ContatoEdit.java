package contato.controller.type;

public interface ContatoEdit {
}
