package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

public class SecfRegistroM010Frame {
}
