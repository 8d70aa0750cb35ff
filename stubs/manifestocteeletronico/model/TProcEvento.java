package manifestocteeletronico.model;

public class TProcEvento {
}
