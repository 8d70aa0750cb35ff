package manifestocteeletronico.services;

public class ManifestoCteRecepcao {
}
