package manifestocteeletronico.services;

public class ManifestoCteRecepcaoEventos {
}
