package mentor.gui.frame.businessintelligence.geracaoarquivosbi.model;

public class LogGeracaoArquivosBIColumnModel {
}
