package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

public class SecfRegistroY720Frame {
}
