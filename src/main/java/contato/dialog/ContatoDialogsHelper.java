package contato.dialog;

public class ContatoDialogsHelper {
}
