package mentor.service.impl.notafiscalpropria;

public class UtilRelatorioRelFatLei12546 {
}
