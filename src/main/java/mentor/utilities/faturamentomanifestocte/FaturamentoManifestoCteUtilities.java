package mentor.utilities.faturamentomanifestocte;

public class FaturamentoManifestoCteUtilities {
}
