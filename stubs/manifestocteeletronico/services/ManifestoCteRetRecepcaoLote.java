package manifestocteeletronico.services;

public class ManifestoCteRetRecepcaoLote {
}
