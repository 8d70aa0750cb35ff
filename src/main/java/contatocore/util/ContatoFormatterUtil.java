package contatocore.util;

public class ContatoFormatterUtil {
}
