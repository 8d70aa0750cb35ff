package manifestocteeletronico.model;

public enum TUf {
    ;
}
