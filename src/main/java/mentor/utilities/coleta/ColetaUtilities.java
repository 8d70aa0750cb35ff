package mentor.utilities.coleta;

public class ColetaUtilities {
}
