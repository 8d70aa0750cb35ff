package contatocore.util;

public class ContatoDateUtil {
}
