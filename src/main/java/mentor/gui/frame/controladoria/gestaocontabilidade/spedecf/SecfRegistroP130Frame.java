package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

public class SecfRegistroP130Frame {
}
