package contato.util;

public class ContatoOpenToolsUtilities {
}
