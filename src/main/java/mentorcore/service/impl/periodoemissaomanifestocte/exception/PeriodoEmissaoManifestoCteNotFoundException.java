package mentorcore.service.impl.periodoemissaomanifestocte.exception;

public class PeriodoEmissaoManifestoCteNotFoundException {
}
