package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

public class SecfRegistroY730Frame {
}
