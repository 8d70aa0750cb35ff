package mentor.gui.frame.marketing.email.model;

public class EmaiEmMassaTableModel {
}
