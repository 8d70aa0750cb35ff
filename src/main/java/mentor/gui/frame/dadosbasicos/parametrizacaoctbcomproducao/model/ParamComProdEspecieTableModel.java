package mentor.gui.frame.dadosbasicos.parametrizacaoctbcomproducao.model;

public class ParamComProdEspecieTableModel {
}
