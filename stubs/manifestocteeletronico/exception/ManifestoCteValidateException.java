package manifestocteeletronico.exception;

public class ManifestoCteValidateException {
}
