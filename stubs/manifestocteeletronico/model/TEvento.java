package manifestocteeletronico.model;

public class TEvento {
}
