package manifestocteeletronico.model;

public class Rodo {
}
