package mentor.utilities.empresa;

public class GrupoEmpresaUtilities {
}
