package contato.swing;

public class ContatoCPFTextField {
}
