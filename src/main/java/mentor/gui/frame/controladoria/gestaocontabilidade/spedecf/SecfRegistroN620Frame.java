package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

public class SecfRegistroN620Frame {
}
