package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

public class SecfRegistroL210ColumnModel {
}
