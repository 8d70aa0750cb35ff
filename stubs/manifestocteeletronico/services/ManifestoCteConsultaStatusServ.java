package manifestocteeletronico.services;

public class ManifestoCteConsultaStatusServ {
}
