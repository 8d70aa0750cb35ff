package mentor.gui.frame.dadosbasicos.classificacaomarketing;

public class ClassificacaoMarketingFrame {
}
