package contato.controller.type;

public interface ContatoBeforeEdit {
}
