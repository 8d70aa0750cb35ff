package mentor.gui.frame.fiscal.apuracaoIcms.mensal;

public class ItemObrigIcmsRecolherFrame {
}
