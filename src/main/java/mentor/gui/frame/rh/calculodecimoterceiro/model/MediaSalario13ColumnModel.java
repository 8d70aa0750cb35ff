package mentor.gui.frame.rh.calculodecimoterceiro.model;

public class MediaSalario13ColumnModel {
}
