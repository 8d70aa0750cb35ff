package mentor.gui.frame.configuracoes.group.model;

public class GrupoUsuarioTableModel {
}
