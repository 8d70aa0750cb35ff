package mentor.gui.frame.marketing.prospeccaopessoas.model;

public class ProspClientesPesIndicantesColumnModel {
}
