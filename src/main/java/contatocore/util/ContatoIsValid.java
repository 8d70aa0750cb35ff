package contatocore.util;

public class ContatoIsValid {
}
