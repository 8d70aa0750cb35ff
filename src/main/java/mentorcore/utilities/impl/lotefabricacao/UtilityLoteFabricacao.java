package mentorcore.utilities.impl.lotefabricacao;

public class UtilityLoteFabricacao {
}
