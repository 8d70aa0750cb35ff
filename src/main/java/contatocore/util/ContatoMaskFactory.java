package contatocore.util;

public class ContatoMaskFactory {
}
