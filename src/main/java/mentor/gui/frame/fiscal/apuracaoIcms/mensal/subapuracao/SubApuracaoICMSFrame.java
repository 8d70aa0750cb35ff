package mentor.gui.frame.fiscal.apuracaoIcms.mensal.subapuracao;

public class SubApuracaoICMSFrame {
}
