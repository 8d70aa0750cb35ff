package mentor.utilities.manifestocteeletronico;

public class ManifestoCteUtilities {
}
