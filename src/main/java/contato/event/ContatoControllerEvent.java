package contato.event;

import java.io.Serializable;

/**
 * Palette bean that screens drop on their forms; it carries no behaviour of its own.
 */
public class ContatoControllerEvent implements Serializable {
}
