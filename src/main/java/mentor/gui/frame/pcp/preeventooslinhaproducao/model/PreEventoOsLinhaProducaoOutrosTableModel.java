package mentor.gui.frame.pcp.preeventooslinhaproducao.model;

public class PreEventoOsLinhaProducaoOutrosTableModel {
}
