package manifestocteeletronico.services;

public class ManifestoCteRecepcaoSinc {
}
