package mentor.gui.frame.pcp.ordemservicoprodsobenc.model;

public class NecMaterialColumnModel {
}
