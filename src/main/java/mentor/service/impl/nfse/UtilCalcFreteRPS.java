package mentor.service.impl.nfse;

public class UtilCalcFreteRPS {
}
