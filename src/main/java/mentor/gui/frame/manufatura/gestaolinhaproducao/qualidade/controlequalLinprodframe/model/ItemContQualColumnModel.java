package mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.model;

public class ItemContQualColumnModel {
}
