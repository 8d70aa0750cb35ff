package mentorcore.utilities.impl.geracaonfterceiros;

public class UtilityGeracaoNFTerceiros {
}
