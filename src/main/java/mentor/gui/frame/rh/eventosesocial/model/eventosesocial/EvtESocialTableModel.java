package mentor.gui.frame.rh.eventosesocial.model.eventosesocial;

public class EvtESocialTableModel {
}
