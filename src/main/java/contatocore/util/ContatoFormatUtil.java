package contatocore.util;

public class ContatoFormatUtil {
}
