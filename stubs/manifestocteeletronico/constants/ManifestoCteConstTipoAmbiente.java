package manifestocteeletronico.constants;

public enum ManifestoCteConstTipoAmbiente {
    ;
}
