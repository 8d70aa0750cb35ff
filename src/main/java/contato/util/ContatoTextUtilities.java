package contato.util;

public class ContatoTextUtilities {
}
