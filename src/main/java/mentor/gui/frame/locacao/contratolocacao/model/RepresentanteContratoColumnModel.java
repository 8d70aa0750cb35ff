package mentor.gui.frame.locacao.contratolocacao.model;

public class RepresentanteContratoColumnModel {
}
