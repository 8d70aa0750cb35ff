package mentor.gui.frame.dadosbasicos.parametrizacaoctbrequisicao.model;

public class ParamReqEspecieTableModel {
}
