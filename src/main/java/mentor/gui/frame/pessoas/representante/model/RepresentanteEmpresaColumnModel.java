package mentor.gui.frame.pessoas.representante.model;

public class RepresentanteEmpresaColumnModel {
}
