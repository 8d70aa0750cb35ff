package contato.interfaces;

public interface ContatoClearComponent {
}
