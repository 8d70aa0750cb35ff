package mentor.gui.frame.framework.aboutmentor;

public class ShowStatusAtualizacaoFrame {
}
