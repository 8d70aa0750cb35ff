package contato.controller.type;

public interface ContatoBeforeConfirm {
}
