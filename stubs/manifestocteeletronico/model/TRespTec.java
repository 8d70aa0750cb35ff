package manifestocteeletronico.model;

public class TRespTec {
}
