package mentor.gui.frame.rh.rateiovalorespensao.model;

public class ColaboradorRateioPensaoColumnModel {
}
