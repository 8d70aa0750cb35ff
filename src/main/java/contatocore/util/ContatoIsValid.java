package contatocore.util;

import java.io.Serializable;

/**
 * Palette bean that screens drop on their forms; it carries no behaviour of its own.
 */
public class ContatoIsValid implements Serializable {
}
