package mentor.gui.frame.vendas.pedidocomerciobalcao;

import java.awt.event.KeyEvent;

/**
 * A window of the order screen that handles the keys its parent hands on to it.
 */
public interface OuvirEventosTeclado {

    void ouvirEventosTeclado(KeyEvent keyEvent);
}
