package contato.util;

public class ContatoClearUtil {
}
