package manifestocteeletronico.model;

public class TEndeEmi {
}
