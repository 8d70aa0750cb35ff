package contato.util.contatofilechooser;

public class ContatoFileChooserUtilities {
}
