package mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato.model;

public class CadastroReducaoColumnModel {
}
