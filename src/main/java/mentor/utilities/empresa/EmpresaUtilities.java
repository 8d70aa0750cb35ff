package mentor.utilities.empresa;

public class EmpresaUtilities {
}
