package contato.swing;

public class ContatoHtmlEditorPane {
}
