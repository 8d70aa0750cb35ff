package manifestocteeletronico.services;

public class ManifestoCteConsulta {
}
