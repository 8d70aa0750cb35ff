package mentor.gui.frame.nfce.apurcartaodebcred.ajustenumeroparcelas;

public class AjusteNumeroParcalasFrame {
}
