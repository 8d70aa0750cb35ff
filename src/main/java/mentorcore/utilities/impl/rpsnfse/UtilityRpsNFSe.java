package mentorcore.utilities.impl.rpsnfse;

public class UtilityRpsNFSe {
}
