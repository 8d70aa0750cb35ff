package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

public class SecfRegistroM355TableModel {
}
