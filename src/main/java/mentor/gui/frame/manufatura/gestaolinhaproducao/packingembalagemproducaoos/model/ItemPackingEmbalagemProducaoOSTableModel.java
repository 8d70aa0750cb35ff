package mentor.gui.frame.manufatura.gestaolinhaproducao.packingembalagemproducaoos.model;

public class ItemPackingEmbalagemProducaoOSTableModel {
}
