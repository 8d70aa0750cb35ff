package mentor.utilities.recisao;

public class RecisaoNovaUtilities {
}
