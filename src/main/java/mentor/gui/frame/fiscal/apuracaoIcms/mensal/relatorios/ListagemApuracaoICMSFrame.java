package mentor.gui.frame.fiscal.apuracaoIcms.mensal.relatorios;

public class ListagemApuracaoICMSFrame {
}
