package mentor.service.impl.pagtotranspagregadoservice;

public class UtilGeraPagtoTranspAgregado {
}
