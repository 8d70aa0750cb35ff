package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model;

public class TransfCentroEstoqueItemEmbalagemColumnModel {
}
