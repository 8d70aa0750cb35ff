package mentorcore.utilities.impl.calculoimpostos;

public class CalculosImpFiscaisRPS {
}
