package mentor.utilities.estnota;

public class EstNotaUtilities {
}
