package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

public class SecfRegistroN500ColumnModel {
}
