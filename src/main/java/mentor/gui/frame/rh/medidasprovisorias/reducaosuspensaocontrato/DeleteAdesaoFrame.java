package mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato;

public class DeleteAdesaoFrame {
}
