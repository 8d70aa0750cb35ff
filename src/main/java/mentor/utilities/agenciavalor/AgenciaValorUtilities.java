package mentor.utilities.agenciavalor;

public class AgenciaValorUtilities {
}
