package contato.interfaces;

/**
 * A component that empties itself when its screen is cleared.
 */
public interface ContatoClearComponent {

    void clear();
}
