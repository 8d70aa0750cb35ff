package mentorcore.service.impl.periodoemissaomanifestocte;

public class UtilPeriodoEmissaoManifestoCte {
}
