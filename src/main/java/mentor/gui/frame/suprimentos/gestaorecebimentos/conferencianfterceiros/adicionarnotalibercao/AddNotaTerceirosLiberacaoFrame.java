package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao;

public class AddNotaTerceirosLiberacaoFrame {
}
