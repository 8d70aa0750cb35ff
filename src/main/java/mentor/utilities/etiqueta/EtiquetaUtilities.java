package mentor.utilities.etiqueta;

public class EtiquetaUtilities {
}
