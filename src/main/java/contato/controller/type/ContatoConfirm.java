package contato.controller.type;

public class ContatoConfirm {
}
