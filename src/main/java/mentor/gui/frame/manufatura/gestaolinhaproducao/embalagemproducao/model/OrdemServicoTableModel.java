package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model;

public class OrdemServicoTableModel {
}
