package manifestocteeletronico.exception;

public class ManifestoCteException {
}
