package contato.interfaces;

public interface ContatoControllerComponent {
}
